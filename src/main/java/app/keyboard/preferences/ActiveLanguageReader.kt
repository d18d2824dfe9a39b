package app.keyboard.preferences

import java.util.Locale

class ActiveLanguageReader : (y4.g_2) -> String {
  /**
   * Falls back to the English language code, "en", when the lookup is null.
   */
  override fun invoke(prefs: y4.g_2): String =
    prefs.b(LocalizationPreferences.activeSubtypeTagKey) ?: Locale.ENGLISH.language
}
