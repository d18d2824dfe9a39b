package app.keyboard.preferences

import app.preferences.cached.PreferencesHydrator
import app.preferences.cached.readBoolean
import app.preferences.cached.readBooleanState

/**
 * Boolean correction settings; every reader used here falls back to true when the lookup yields
 * null.
 */
class CorrectionPreferences(
  dataStore: t4.i_2<y4.g_2>,
  writeScope: d50.i0_2,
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
    internal val autoCapitalizationKey = y4.j_2.a("correction__auto_capitalization")
    internal val doubleSpacePeriodKey = y4.j_2.a("correction__double_space_period")
    internal val rememberCapsLockStateKey = y4.j_2.a("correction__remember_caps_lock_state")
    internal val correctionVariantsEnabledKey = y4.j_2.a("correction__correction_variants_enabled")
    internal val autoCorrectionEnabledKey = y4.j_2.a("correction__auto_correction_enabled")
    internal val nextWordsSuggestionsEnabledKey = y4.j_2.a("correction__next_words_suggestions_enabled")
  }
}
