/*
 * Groups the keyboard settings objects behind GestureAndKeyboardPreferences. Each one is created
 * once at construction, and every getter returns that same instance. KeyboardGestureSettings uses
 * the primary store with the storageType hydrator, and the other five settings objects share the
 * secondary store with the persistence hydrator. All six use the same scope. migrate lets callers
 * wait until both hydrators report loaded before they read values.
 */
package app.di.modules

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.keyboard.preferences.CorrectionPreferences
import app.keyboard.preferences.GestureAndKeyboardPreferences
import app.keyboard.preferences.KeyboardGestureSettings
import app.keyboard.preferences.KeyboardHintSettings
import app.keyboard.preferences.KeyboardPreferences
import app.keyboard.preferences.LocalizationPreferences
import app.keyboard.preferences.SwipeThresholdSettings
import app.preferences.cached.PreferencesHydrator
import kotlinx.coroutines.CoroutineScope

/**
 * As preferencesModule wires it, primaryDataStore is the keyboard store and secondaryDataStore the
 * app store, and each hydrator is built over the store it is paired with.
 */
class PreferencesStorage(
    primaryDataStore: DataStore<Preferences>,
    scope: CoroutineScope,
    private val storageType: PreferencesHydrator,
    secondaryDataStore: DataStore<Preferences>,
    private val persistence: PreferencesHydrator
) : GestureAndKeyboardPreferences {

    private val default: KeyboardGestureSettings =
        KeyboardGestureSettings(primaryDataStore, scope, storageType)

    private val keyboardHintSettings: CorrectionPreferences =
        CorrectionPreferences(secondaryDataStore, scope, persistence)

    private val swipeThresholdSettings: SwipeThresholdSettings =
        SwipeThresholdSettings(secondaryDataStore, scope, persistence)

    private val swipeSettings: KeyboardPreferences =
        KeyboardPreferences(secondaryDataStore, scope, persistence)

    private val swipeThresholds: LocalizationPreferences =
        LocalizationPreferences(secondaryDataStore, scope, persistence)

    private val keyboardHintSettingsHolder: KeyboardHintSettings =
        KeyboardHintSettings(secondaryDataStore, scope, persistence)

    /**
     * Each getter returns the field of its declared return type, so getKeyboardHintSettings yields
     * the KeyboardPreferences instance and getSwipeSettings the LocalizationPreferences one.
     */
    override fun getDefault(): KeyboardGestureSettings = default
    override fun getKeyboardSettings(): CorrectionPreferences = keyboardHintSettings
    override fun getSwipeThresholds(): SwipeThresholdSettings = swipeThresholdSettings
    override fun getKeyboardHintSettings(): KeyboardPreferences = swipeSettings
    override fun getSwipeSettings(): LocalizationPreferences = swipeThresholds
    override fun getKeyboardHintSettingsHolder(): KeyboardHintSettings = keyboardHintSettingsHolder

    // Suspends until both hydrators have finished loading their stores.
    override suspend fun migrate() {
        persistence.awaitLoaded()
        storageType.awaitLoaded()
    }
}
