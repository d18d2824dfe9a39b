package usage

import android.content.Context
import tabs.ExtendTab

/**
 * Counts the keys typed in each tab of the keyboard (fonts, sticker fonts, ...).
 */
class TabUsageTracker(context: Context) {

    private val prefs = context.getSharedPreferences("keyboard_tab_usage", Context.MODE_PRIVATE)

    fun onKeyTyped(tab: ExtendTab) {
        prefs.edit().putInt(tab.name, prefs.getInt(tab.name, 0) + 1).apply()
    }
}
