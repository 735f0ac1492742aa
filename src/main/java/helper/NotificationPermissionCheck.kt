package helper

import android.content.Context
import util.hasNotificationPermission

/** Whether the app may post notifications (util.hasNotificationPermission), called with the context as argument. */
fun hasNotificationPermission(context: Context): Boolean = context.hasNotificationPermission()
