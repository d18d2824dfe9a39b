/*
 * Returns the stored active subtype tag, or the English language code "en" when the key is unset.
 */
package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

import java.util.Locale

class ActiveLanguageReader : (Preferences) -> String {
  override fun invoke(prefs: Preferences): String =
    prefs[LocalizationPreferences.activeSubtypeTagKey] ?: Locale.ENGLISH.language
}
