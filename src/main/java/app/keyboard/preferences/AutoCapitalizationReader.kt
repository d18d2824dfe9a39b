package app.keyboard.preferences

class AutoCapitalizationReader : (y4.g_2) -> Boolean {
  /**
   * A null lookup leaves auto-capitalization on by default.
   */
  override fun invoke(prefs: y4.g_2): Boolean =
    prefs.b(CorrectionPreferences.autoCapitalizationKey) ?: true
}
