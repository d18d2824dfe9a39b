package app.keyboard.preferences

class CyrillicFontPositionReader : (y4.g_2) -> Int {
  /**
   * With a null lookup, the Cyrillic font position falls back to 1000.
   */
  override fun invoke(prefs: y4.g_2): Int =
    prefs.b(KeyboardPreferences.cyrillicFontPositionKey) ?: 1000
}
