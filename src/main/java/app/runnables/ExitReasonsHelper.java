/*
 * Returns up to 10 recorded exit reasons for the named process; pid 0 matches any process id.
 */
package app.runnables;

import android.app.ActivityManager;

import java.util.List;

public final class ExitReasonsHelper {
    public static List getExitReasons(ActivityManager activityManager, String processName) {
        return activityManager.getHistoricalProcessExitReasons(processName, 0, 10);
    }
}
