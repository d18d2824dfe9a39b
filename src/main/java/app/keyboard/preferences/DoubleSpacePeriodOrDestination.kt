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
        val destination = p1 as p5.s0_2
        val parent = destination.c
        // Returns the parent only when parent.h.c equals destination.b.e; with no parent or a
        // mismatch, returns null.
        if (parent == null || parent.h.c != destination.b.e) null else parent
      }
    }
}
