package app.keyboard.preferences

class WelriViaPostscriptReader : (y4.g_2) -> String {
  /**
   * A null lookup yields an empty name, so callers never receive null.
   */
  override fun invoke(prefs: y4.g_2): String =
    prefs.b(KeyboardPreferences.welriViaPostscriptNameKey) ?: ""
}
