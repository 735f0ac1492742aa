package app.util

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.activity.HostActivity
import com.fenbevik.lorrafen.R
import java.io.File

/** Hands files the app wrote to other apps. */
object CommonUtils {
    /** Opens [file] in an app the user picks, shared through the app's FileProvider; without one nothing happens. */
    @JvmStatic
    fun openFile(activity: HostActivity, file: File) {
        val uri = FileProvider.getUriForFile(activity, activity.getString(R.string.provider_authority), file)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "*/*"
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(Intent.createChooser(intent, file.name))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
