package utils

import androidx.fragment.app.FragmentActivity
import app.util.AppUtils
import app.util.CommonUtils
import com.google.android.material.datepicker.MaterialDatePicker
import java.io.File

/** File helpers of the export screens. */
object FileUtils {
    /** Opens an exported [file] in an app the user picks (see CommonUtils.openFile). */
    @JvmStatic
    fun openFile(activity: FragmentActivity, file: File) = CommonUtils.openFile(activity, file)

    /** Opens the date picker at [dateMillis]; [onPicked] gets the picked day's start in millis. */
    @JvmStatic
    fun showDatePicker(activity: FragmentActivity, dateMillis: Long, onPicked: (Long) -> Unit): MaterialDatePicker<Long> =
        AppUtils.showDatePicker(activity, dateMillis) { onPicked(it.timeInMillis) }

    /** Lays an open [picker] out again (after a screen size change) by recreating its view. */
    @JvmStatic
    fun refreshDatePicker(picker: MaterialDatePicker<Long>, activity: FragmentActivity?) {
        if (activity == null || !picker.isAdded) return
        activity.supportFragmentManager.beginTransaction().detach(picker).attach(picker).commitAllowingStateLoss()
    }
}
