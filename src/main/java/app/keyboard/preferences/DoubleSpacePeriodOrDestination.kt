package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

class DoubleSpacePeriodOrDestination(private val kind: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? =
    when (kind) {
      0 -> {
        val prefs = p1 as Preferences
        prefs[CorrectionPreferences.doubleSpacePeriodKey] ?: true
      }
      else -> {
        val destination = p1 as androidx.navigation.NavDestination
        val parent = destination.parent
        // Returns the parent only when its start destination is this destination; with no parent or a
        // mismatch, returns null.
        if (parent == null || parent.startDestinationId != destination.id) null else parent
      }
    }
}
