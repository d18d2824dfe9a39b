package app.keyboard.preferences

class RememberCapsLockStateReader : (y4.g_2) -> Boolean {
  /**
   * Remembering the caps lock state defaults to on when the lookup is null.
   */
  override fun invoke(prefs: y4.g_2): Boolean =
    prefs.b(CorrectionPreferences.rememberCapsLockStateKey) ?: true
}
