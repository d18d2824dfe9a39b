/*
 * Reads the portrait bottom offset and uses 10 when nothing is stored.
 */
package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

class BottomOffsetPortraitReader : (Preferences) -> Int {
  override fun invoke(prefs: Preferences): Int =
    prefs[KeyboardPreferences.bottomOffsetPortraitKey] ?: 10
}
