/*
 * Reads the remember-caps-lock flag and treats an unset key as true.
 */
package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

class RememberCapsLockStateReader : (Preferences) -> Boolean {
  override fun invoke(prefs: Preferences): Boolean =
    prefs[CorrectionPreferences.rememberCapsLockStateKey] ?: true
}
