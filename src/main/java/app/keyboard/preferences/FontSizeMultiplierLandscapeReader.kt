package app.keyboard.preferences

class FontSizeMultiplierLandscapeReader : (y4.g_2) -> Int {
  /**
   * Landscape font size multiplier defaults to 100 when the lookup is null.
   */
  override fun invoke(prefs: y4.g_2): Int =
    prefs.b(KeyboardPreferences.fontSizeMultiplierLandscapeKey) ?: 100
}
