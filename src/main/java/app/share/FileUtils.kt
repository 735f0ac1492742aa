package app.share

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.fenbevik.lorrafen.R
import java.io.File

/** Sharing of the files the app exported. */
object FileUtils {
    /** Sends [file] to an app the user picks, through the app's FileProvider; without one nothing happens. */
    @JvmStatic
    fun shareFile(activity: FragmentActivity, file: File) {
        val uri = FileProvider.getUriForFile(activity, activity.getString(R.string.provider_authority), file)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "*/*"
        val intent = Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(Intent.createChooser(intent, file.name))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
