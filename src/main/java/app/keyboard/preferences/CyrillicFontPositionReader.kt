/*
 * Reads the Cyrillic font position and uses 1000 when the key is unset.
 */
package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

class CyrillicFontPositionReader : (Preferences) -> Int {
  override fun invoke(prefs: Preferences): Int =
    prefs[KeyboardPreferences.cyrillicFontPositionKey] ?: 1000
}
