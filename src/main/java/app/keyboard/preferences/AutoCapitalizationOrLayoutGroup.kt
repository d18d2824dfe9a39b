package app.keyboard.preferences

import app.keyboard.LayoutHolder

class AutoCapitalizationOrLayoutGroup(private val kind: Int) : (Any?) -> Any? {
  /**
   * kind 0 reads auto-capitalization, default true; any other kind returns the holder's
   * layoutGroup.
   */
  override fun invoke(p1: Any?): Any? =
    when (kind) {
      0 -> {
        val prefs = p1 as y4.g_2
        prefs.b(CorrectionPreferences.autoCapitalizationKey) ?: true
      }
      else -> (p1 as LayoutHolder).layoutGroup
    }
}
