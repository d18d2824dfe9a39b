/*
 * Kind 0 reads the auto-capitalization flag and gives true when it is unset. Any other kind
 * returns the layout group of a LayoutHolder argument.
 */
package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

import app.keyboard.LayoutHolder

class AutoCapitalizationOrLayoutGroup(private val kind: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? =
    when (kind) {
      0 -> {
        val prefs = p1 as Preferences
        prefs[CorrectionPreferences.autoCapitalizationKey] ?: true
      }
      else -> (p1 as LayoutHolder).layoutGroup
    }
}
