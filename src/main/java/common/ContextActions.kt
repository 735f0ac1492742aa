package common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** The app's store page: rating from the main screen, and the way out of an unsupported device. */
object ContextActions {
    /** Opens the app's store page (the web page when no store app is there); [finish] then closes the calling activity. */
    @JvmStatic
    fun open(context: Context, finish: Boolean) {
        val id = context.packageName
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        if (finish) (context as? Activity)?.finishAffinity()
    }
}
