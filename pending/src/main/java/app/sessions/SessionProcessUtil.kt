package app.sessions

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.content.pm.ApplicationInfo

public object SessionProcessUtil {

    /** Preferences key of the stored session id. */
    @JvmField
    public val SESSION_ID_KEY = b0.e_2<String>("session_id")

    @JvmStatic
    fun listSameUidProcesses(context: Context): ArrayList<SameUidProcess> {
        // Get my process name and uid
        val appInfo: ApplicationInfo = context.applicationInfo
        val myUid: Int = appInfo.uid
        val myProcessName: String = appInfo.processName

        // Get all running processes
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager or a null process list gives an empty result, not an error.
        val running = activityManager?.runningAppProcesses.orEmpty().toMutableList()

        // Filter active processes to get the same uid
        val sameUids: List<RunningAppProcessInfo> =
            running.filter list@{
                // Keeps only processes whose uid matches this app's uid.
                return@list it.uid == myUid
            }

        // Map the filtered processes to local type
        val processInfoList = sameUids.mapTo(ArrayList(sameUids.size)) {
            SameUidProcess(
                name = it.processName,
                pid = it.pid,
                importance = it.importance,
                isMyProcess = it.processName == myProcessName
            )
        }
        return processInfoList
    }
}
