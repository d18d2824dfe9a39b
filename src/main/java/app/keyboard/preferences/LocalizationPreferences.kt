/*
 * Holds the active subtype tag as a settable string property on one key, and reads "en" through
 * ActiveLanguageReader when no tag is stored.
 */
package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineScope
import androidx.datastore.preferences.core.stringPreferencesKey

import app.preferences.cached.PreferencesHydrator
import app.preferences.cached.createStringProperty

class LocalizationPreferences(
  dataStore: DataStore<Preferences>,
  writeScope: CoroutineScope,
  hydrator: PreferencesHydrator,
) {
  /**
   * This is declared var, so its delegate must supply setValue as well as getValue.
   */
  var activeSubtypeTag: String by
    createStringProperty(dataStore, writeScope, hydrator, activeSubtypeTagKey, ActiveLanguageReader())

  companion object {
    internal val activeSubtypeTagKey = stringPreferencesKey("localization__active_subtype_tag")
  }
}
