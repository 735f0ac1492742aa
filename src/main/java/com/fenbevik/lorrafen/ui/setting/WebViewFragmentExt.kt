package com.fenbevik.lorrafen.ui.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.collections.CollectionsIndexUtils
import app.ui2.setDebouncedClickListener

/** The colour a theme attribute gives in this context (CollectionsIndexUtils.resolveColor). */
fun Context.resolveColor(attrId: Int): Int = CollectionsIndexUtils.resolveColor(this, attrId)

/** A click listener that ignores repeated taps within 400 ms (app.ui2.setDebouncedClickListener). */
fun View.setThrottledClickListener(action: (View) -> Unit) = setDebouncedClickListener(400L, action)

/** "Contact us" from the help pages: opens the user's mail app to write to the support address. */
object ContactUsActivity {
    fun startActivity(context: Context) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@example.com"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }
}
