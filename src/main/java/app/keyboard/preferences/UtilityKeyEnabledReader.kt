/*
 * Reads the utility-key enabled flag and treats an unset key as true.
 */
package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

class UtilityKeyEnabledReader : (Preferences) -> Boolean {
  override fun invoke(prefs: Preferences): Boolean =
    prefs[KeyboardPreferences.utilityKeyEnabledKey] ?: true
}
