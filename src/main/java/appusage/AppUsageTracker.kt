package appusage

import android.content.Context

/**
 * Counts, per app package, how often typing with the keyboard started in one of its fields.
 */
class AppUsageTracker(context: Context) {

    private val prefs = context.getSharedPreferences("keyboard_app_usage", Context.MODE_PRIVATE)

    fun onInputStarted(packageName: String) {
        prefs.edit().putInt(packageName, prefs.getInt(packageName, 0) + 1).apply()
    }
}
