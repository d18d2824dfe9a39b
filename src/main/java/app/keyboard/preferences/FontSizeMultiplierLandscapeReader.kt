/*
 * Reads the landscape font size multiplier and uses 100 when the key is unset.
 */
package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

class FontSizeMultiplierLandscapeReader : (Preferences) -> Int {
  override fun invoke(prefs: Preferences): Int =
    prefs[KeyboardPreferences.fontSizeMultiplierLandscapeKey] ?: 100
}
