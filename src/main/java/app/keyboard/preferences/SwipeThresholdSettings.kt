/*
 * Holds the two swipe thresholds, velocity and distance, as enums saved by constant name under
 * string keys in DataStore. Both share one store, write scope and hydrator, and each decodes its
 * string through its own reader.
 */
package app.keyboard.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.keyboard.settings.DistanceThreshold
import app.keyboard.settings.VelocityThreshold
import app.preferences.cached.createEnumProperty
import app.preferences.cached.PreferencesHydrator
import kotlinx.coroutines.CoroutineScope

class SwipeThresholdSettings(
    dataStore: DataStore<Preferences>,
    writeScope: CoroutineScope,
    hydrator: PreferencesHydrator
) {
    /**
     * VelocityThresholdReader falls back to VERY_SLOW when the key is absent or holds a name that
     * matches no VelocityThreshold constant.
     */
    internal var swipeVelocityThreshold: VelocityThreshold by createEnumProperty(
        dataStore,
        writeScope,
        hydrator,
        Companion.swipeVelocityThresholdKey,
        VelocityThresholdReader
    )
    /**
     * DistanceThresholdReader matches the stored name ignoring case and gives SHORT for an absent
     * or unknown value.
     */
    internal var swipeDistanceThreshold: DistanceThreshold by createEnumProperty(
        dataStore,
        writeScope,
        hydrator,
        Companion.swipeDistanceThresholdKey,
        DistanceThresholdReader
    )

    /**
     * These are string keys because the enums are stored by constant name. Renaming a constant
     * leaves old stored values unmatched, so the readers return their defaults.
     */
    companion object {
        /**
         * The minimum velocity for a swipe to be considered (default: VERY_SLOW)
         */
        val swipeVelocityThresholdKey =
            stringPreferencesKey("gestures__swipe_velocity_threshold")

        /**
         * The minimum distance for a swipe to be considered (default: SHORT)
         */
        val swipeDistanceThresholdKey =
            stringPreferencesKey("gestures__swipe_distance_threshold")
    }
}
