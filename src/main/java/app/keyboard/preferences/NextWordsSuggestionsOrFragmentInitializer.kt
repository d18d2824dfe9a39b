package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

class NextWordsSuggestionsOrFragmentInitializer(private val kind: Int) : (Any?) -> Any? {
  /**
   * Only kind 0 reads a flag; other kinds cast p1 to l5.a_2 and return the a_3() result.
   */
  override fun invoke(p1: Any?): Any? =
    when (kind) {
      0 -> {
        val prefs = p1 as Preferences
        prefs[CorrectionPreferences.nextWordsSuggestionsEnabledKey] ?: true
      }
      else -> {
        p1 as l5.a_2
        androidx.navigation.fragment.a_2.a_3()
      }
    }
}
