/*
 * Describes running processes that share the app's uid, one ProcessDetailsImpl each, from
 * ActivityManager's process list. getCurrentProcessInfo searches that list for the calling pid.
 * When the pid is absent, it builds a record from the process name API with importance 0 and
 * defaultProcess false. Both paths mark assigned fields by OR-ing bits into setFlags before build.
 */
package crashinfo

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import report.CrashReport.Session.Event.AppInfo.ProcessDetails
import report.ProcessDetailsImpl

object ProcessInfoHelper {

    @JvmStatic
    fun getSameUidProcesses(context: Context): ArrayList<ProcessDetailsImpl> {
        val uid = context.applicationInfo.uid
        val packageName = context.applicationInfo.processName
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        // A missing ActivityManager or a null process list gives an empty result rather than an
        // error.
        val originalProcesses = activityManager?.runningAppProcesses ?: emptyList<ActivityManager.RunningAppProcessInfo>()
        return originalProcesses.asSequence().filter {
            it.uid == uid
        }.map {
            ProcessDetailsImpl.Builder().apply {
                // A null name throws and aborts the whole list.
                name = it.processName ?: throw NullPointerException("Null processName")
                pid = it.pid
                // setFlags records which builder fields have been assigned
                setFlags = (setFlags.toInt() or 1).toByte()
                importance = it.importance
                setFlags = (setFlags.toInt() or 2).toByte()
                // True only when the name equals the application's configured process name.
                defaultProcess = name == packageName
                // After the three ORs, setFlags is 7 (1|2|4).
                setFlags = (setFlags.toInt() or 4).toByte()
            }.build()
        }.toCollection(ArrayList())
    }

    fun getCurrentProcessInfo(context: Context): ProcessDetails {
        val pid = Process.myPid()
        val currentProcessInfo = getSameUidProcesses(context).find { processInfo ->
            processInfo.pid == pid
        }

        return currentProcessInfo ?: run {
            // Above TIRAMISU, myProcessName is used and a null throws; otherwise a null name
            // becomes an empty string.
            val currentProcessName = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                Process.myProcessName()!!
            } else {
                Application.getProcessName() ?: ""
            }
            ProcessDetailsImpl.Builder().apply {
                name = currentProcessName
                this.pid = pid
                setFlags = (setFlags.toInt() or 1).toByte()
                importance = 0
                defaultProcess = false
                // Sets bits 2 and 4 together, reaching 7 as in getSameUidProcesses.
                setFlags = (setFlags.toInt() or 2 or 4).toByte()
            }.build()
        }
    }
}
