package display

import android.content.Context
import app.collections.CollectionsIndexUtils

/** The screen's width in pixels (CollectionsIndexUtils.getScreenWidth). */
fun screenWidthOf(context: Context): Int = CollectionsIndexUtils.getScreenWidth(context)
