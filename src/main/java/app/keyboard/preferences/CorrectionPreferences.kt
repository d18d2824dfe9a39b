package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineScope
import androidx.datastore.preferences.core.booleanPreferencesKey

import app.preferences.cached.PreferencesHydrator
import app.preferences.cached.readBoolean
import app.preferences.cached.readBooleanState

/**
 * Boolean correction settings; every reader used here falls back to true when the lookup yields
 * null.
 */
class CorrectionPreferences(
  dataStore: DataStore<Preferences>,
  writeScope: CoroutineScope,
  hydrator: PreferencesHydrator,
) {
  val autoCapitalization: Boolean by
    dataStore.readBoolean(writeScope, hydrator, autoCapitalizationKey, AutoCapitalizationReader())

  val doubleSpacePeriod: Boolean by
    dataStore.readBoolean(writeScope, hydrator, doubleSpacePeriodKey, DoubleSpacePeriodOrDestination(0))

  val rememberCapsLockState: Boolean by
    dataStore.readBoolean(writeScope, hydrator, rememberCapsLockStateKey, RememberCapsLockStateReader())

  /**
   * These three are state-returning reads, unlike the delegated plain Booleans above.
   */
  val correctionVariantsEnabled =
    dataStore.readBooleanState(
      writeScope,
      hydrator,
      correctionVariantsEnabledKey,
      CorrectionVariantsOrPairOrDestination(0)
    )

  val autoCorrectionEnabled =
    dataStore.readBooleanState(writeScope, hydrator, autoCorrectionEnabledKey, AutoCorrectionEnabledReader(0))

  val nextWordsSuggestionsEnabled =
    dataStore.readBooleanState(
      writeScope,
      hydrator,
      nextWordsSuggestionsEnabledKey,
      NextWordsSuggestionsOrFragmentInitializer(0)
    )

  /**
   * Reads the same key as autoCapitalization, so both reflect one stored value, and both default
   * to true.
   */
  val autoCapitalization_ =
    dataStore.readBooleanState(writeScope, hydrator, autoCapitalizationKey, AutoCapitalizationOrLayoutGroup(0))

  /**
   * Changing a key string loses previously stored values for that setting.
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
