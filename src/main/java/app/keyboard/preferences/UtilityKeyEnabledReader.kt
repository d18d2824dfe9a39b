package app.keyboard.preferences

class UtilityKeyEnabledReader : (y4.g_2) -> Boolean {
  /**
   * A null lookup leaves the utility key enabled by default.
   */
  override fun invoke(prefs: y4.g_2): Boolean =
    prefs.b(KeyboardPreferences.utilityKeyEnabledKey) ?: true
}
