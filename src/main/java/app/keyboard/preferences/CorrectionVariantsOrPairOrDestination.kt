/*
 * Kind 0 reads the correction-variants flag and gives true when it is unset. Kind 1 returns the
 * first element of a Pair as a String. Other kinds return a destination's parent only when that
 * parent's start destination is this destination, and null otherwise.
 */
package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

class CorrectionVariantsOrPairOrDestination(private val kind: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? =
    when (kind) {
      0 -> {
        val prefs = p1 as Preferences
        prefs[CorrectionPreferences.correctionVariantsEnabledKey] ?: true
      }
      // The cast fails with ClassCastException when the first element is not a String.
      1 -> (p1 as Pair<*, *>).first as String
      else -> {
        val destination = p1 as androidx.navigation.NavDestination
        val parent = destination.parent
        if (parent == null || parent.startDestinationId != destination.id) null else parent
      }
    }
}
