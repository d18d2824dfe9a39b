package app.keyboard.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.preferences.cached.CachedLongProperty
import app.preferences.cached.createStringProperty
import app.preferences.cached.createBooleanProperty
import app.preferences.cached.createIntProperty
import app.preferences.cached.createBooleanFlow
import app.preferences.cached.PreferencesHydrator
import kotlinx.coroutines.CoroutineScope

/**
 * Groups gesture and glide typing preferences; each property's reader supplies the value used when
 * its key is absent.
 */
class KeyboardGestureSettings(
    dataStore: DataStore<Preferences>,
    writeScope: CoroutineScope,
    hydrator: PreferencesHydrator
) {
    /**
     * Reads this class's own Long key, which is distinct from
     * KeyboardPreferences.longPressDelayKey, whose reader returns an Int defaulting to 300.
     */
    val longPressDelay: Long by CachedLongProperty(
        dataStore,
        writeScope,
        hydrator,
        Companion.longPressDelayKey,
        AnimationDurationOrListener(0)
    )
    /**
     * Falls back to "delete_character" when no action has been stored.
     */
    private val deleteKeyLongPress: String by createStringProperty(
        dataStore,
        writeScope,
        hydrator,
        Companion.deleteKeyLongPressKey,
        DeleteKeyLongPressReader
    )
    /**
     * The trail and preview flags both read as true when unset.
     */
    val glideShowTrail: Boolean by createBooleanProperty(
        dataStore,
        writeScope,
        hydrator,
        Companion.glideShowTrailKey,
        GlideShowTrailReader
    )
    /**
     * Defaults to 600 when unset; the reader does no range check, so any stored Int comes back as
     * is.
     */
    val glideTrailDuration: Int by createIntProperty(
        dataStore,
        writeScope,
        hydrator,
        Companion.glideTrailDurationKey,
        GlideTrailDurationReader
    )
    val glideShowPreview: Boolean by createBooleanProperty(
        dataStore,
        writeScope,
        hydrator,
        Companion.glideShowPreviewKey,
        GlideShowPreviewReader
    )
    /**
     * Defaults to 150 when unset.
     */
    val glidePreviewRefreshDelay: Int by createIntProperty(
        dataStore,
        writeScope,
        hydrator,
        Companion.glidePreviewRefreshDelayKey,
        GlidePreviewRefreshDelayReader
    )
    /**
     * Created as a flow rather than through a cached property delegate, unlike the other settings
     * here.
     */
    internal val glideEnabled = createBooleanFlow(
        dataStore,
        writeScope,
        hydrator,
        Companion.glideEnabledKey,
        GlideEnabledReader
    )

    /**
     * Stored values are looked up by these key strings, so renaming one makes existing users read
     * the reader's default instead.
     */
    companion object {
        /**
         * Preference key for the long press delay
         */
        val longPressDelayKey = longPreferencesKey("ime_service_keyboard__long_press_delay")

        /**
         * Preference key for the delete key long press action
         */
        val deleteKeyLongPressKey = stringPreferencesKey("ime_service_gestures_delete_key_long_press")

        /**
         * Settings for handling the trail for glide typing
         * Preference key for a boolean flag for whether the glide trail should be shown
         */
        val glideShowTrailKey = booleanPreferencesKey("ime_service_keyboard_glide_show_trail")

        /**
         * Preference key for the glide trail duration
         */
        val glideTrailDurationKey = intPreferencesKey("ime_service_keyboard_glide_trail_duration")

        /**
         * Glide preview visualization settings
         * Preference key for the flag controlling whether the glide preview is shown
         */
        val glideShowPreviewKey = booleanPreferencesKey("ime_service_keyboard_glide_show_preview")

        /**
         * Preference key for the desired delay for how frequently the glide preview should be refreshed
         */
        val glidePreviewRefreshDelayKey = intPreferencesKey("ime_service_keyboard_glide_preview_refresh_delay")

        /**
         * Preference key for the flag controlling whether glide typing is enabled
         */
        val glideEnabledKey = booleanPreferencesKey("ime_service_keyboard_glide_enabled")
    }
}
