package utils

import androidx.fragment.app.FragmentActivity
import app.util.CommonUtils
import java.io.File

/** File helpers of the export screens. */
object FileUtils {
    /** Opens an exported [file] in an app the user picks (see CommonUtils.openFile). */
    @JvmStatic
    fun openFile(activity: FragmentActivity, file: File) = CommonUtils.openFile(activity, file)
}
