/*
 * Kind 0 reads the auto-correction flag and gives true when it is unset. Any other kind reads the
 * theme migration success flag, so an absent flag reads as false.
 */
package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

import app.theme2.ThemeMigrationImpl

class AutoCorrectionEnabledReader(private val kind: Int) : (Any?) -> Boolean {
  override fun invoke(p1: Any?): Boolean =
    when (kind) {
      0 -> {
        val prefs = p1 as Preferences
        prefs[CorrectionPreferences.autoCorrectionEnabledKey] ?: true
      }
      else -> {
        val prefs = p1 as Preferences
        prefs[ThemeMigrationImpl.migrationSuccessKey] ?: false
      }
    }
}
