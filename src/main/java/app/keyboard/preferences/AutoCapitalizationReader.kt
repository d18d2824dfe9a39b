/*
 * Reads the auto-capitalization flag and treats an unset key as true.
 */
package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

class AutoCapitalizationReader : (Preferences) -> Boolean {
  override fun invoke(prefs: Preferences): Boolean =
    prefs[CorrectionPreferences.autoCapitalizationKey] ?: true
}
