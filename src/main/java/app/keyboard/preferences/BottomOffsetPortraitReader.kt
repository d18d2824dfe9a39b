package app.keyboard.preferences

class BottomOffsetPortraitReader : (y4.g_2) -> Int {
  /**
   * Portrait bottom offset defaults to 10 when the lookup is null.
   */
  override fun invoke(prefs: y4.g_2): Int =
    prefs.b(KeyboardPreferences.bottomOffsetPortraitKey) ?: 10
}
