package app.keyboard.preferences

import app.theme2.ThemeMigrationImpl

/**
 * Both kinds read a Boolean. Kind 0 defaults to true; any other kind reads the theme migration
 * success flag, defaulting to false.
 */
class AutoCorrectionEnabledReader(private val kind: Int) : (Any?) -> Boolean {
  override fun invoke(p1: Any?): Boolean =
    when (kind) {
      0 -> {
        val prefs = p1 as y4.g_2
        prefs.b(CorrectionPreferences.autoCorrectionEnabledKey) ?: true
      }
      else -> {
        val prefs = p1 as y4.g_2
        prefs.b(ThemeMigrationImpl.migrationSuccessKey) ?: false
      }
    }
}
