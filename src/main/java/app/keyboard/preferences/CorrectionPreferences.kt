/*
 * Groups the text-correction toggles, each bound to one boolean companion key and a reader that
 * returns true when that key is unset. Three are exposed as delegated properties and four as
 * flows, all built from the constructor's data store, write scope and hydrator.
 * Auto-capitalization appears both ways, on a single key.
 */
package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineScope
import androidx.datastore.preferences.core.booleanPreferencesKey

import app.preferences.cached.PreferencesHydrator
import app.preferences.cached.createBooleanProperty
import app.preferences.cached.createBooleanFlow

class CorrectionPreferences(
  dataStore: DataStore<Preferences>,
  writeScope: CoroutineScope,
  hydrator: PreferencesHydrator,
) {
  /**
   * This is declared var, so the delegate from createBooleanProperty must provide setValue as well
   * as getValue.
   */
  var autoCapitalization: Boolean by
    createBooleanProperty(dataStore, writeScope, hydrator, autoCapitalizationKey, AutoCapitalizationReader())

  /**
   * Kind 0 of the multi-kind reader returns this flag as a Boolean, which is what lets the cast to
   * a Preferences reader hold.
   */
  val doubleSpacePeriod: Boolean by
    createBooleanProperty(dataStore, writeScope, hydrator, doubleSpacePeriodKey, DoubleSpacePeriodOrDestination(0) as (Preferences) -> Boolean)

  val rememberCapsLockState: Boolean by
    createBooleanProperty(dataStore, writeScope, hydrator, rememberCapsLockStateKey, RememberCapsLockStateReader())

  val correctionVariantsEnabled =
    createBooleanFlow(
      dataStore,
      writeScope,
      hydrator,
      correctionVariantsEnabledKey,
      CorrectionVariantsOrPairOrDestination(0) as (Preferences) -> Boolean
    )

  val autoCorrectionEnabled =
    createBooleanFlow(dataStore, writeScope, hydrator, autoCorrectionEnabledKey, AutoCorrectionEnabledReader(0))

  val nextWordsSuggestionsEnabled =
    createBooleanFlow(
      dataStore,
      writeScope,
      hydrator,
      nextWordsSuggestionsEnabledKey,
      NextWordsSuggestionsOrFragmentInitializer(0) as (Preferences) -> Boolean
    )

  /**
   * Shares autoCapitalizationKey with the property above, so both always read the same stored
   * value.
   */
  val autoCapitalization_ =
    createBooleanFlow(dataStore, writeScope, hydrator, autoCapitalizationKey, AutoCapitalizationOrLayoutGroup(0) as (Preferences) -> Boolean)

  /**
   * If a key name is changed, values saved under the old name are no longer found, and the
   * readers' true default applies instead.
   */
  companion object {
    internal val autoCapitalizationKey = booleanPreferencesKey("correction__auto_capitalization")
    internal val doubleSpacePeriodKey = booleanPreferencesKey("correction__double_space_period")
    internal val rememberCapsLockStateKey = booleanPreferencesKey("correction__remember_caps_lock_state")
    internal val correctionVariantsEnabledKey = booleanPreferencesKey("correction__correction_variants_enabled")
    internal val autoCorrectionEnabledKey = booleanPreferencesKey("correction__auto_correction_enabled")
    internal val nextWordsSuggestionsEnabledKey = booleanPreferencesKey("correction__next_words_suggestions_enabled")
  }
}
