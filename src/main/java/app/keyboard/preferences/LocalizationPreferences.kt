package app.keyboard.preferences

import app.preferences.cached.PreferencesHydrator
import app.preferences.cached.readString

class LocalizationPreferences(
  dataStore: t4.i_2<y4.g_2>,
  writeScope: d50.i0_2,
  hydrator: PreferencesHydrator,
) {
  /**
   * The active subtype tag defaults to the English language code when unset.
   */
  val activeSubtypeTag: String by
    dataStore.readString(writeScope, hydrator, activeSubtypeTagKey, ActiveLanguageReader())

  companion object {
    internal val activeSubtypeTagKey = y4.j_2.d("localization__active_subtype_tag")
  }
}
