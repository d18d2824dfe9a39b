/*
 * Hydration callback that hands the value read from the loaded Preferences to the owning
 * property's cache, without replacing any value already set.
 */
package app.preferences.cached

import androidx.datastore.preferences.core.Preferences

internal class CacheUpdateAction(
    private val owner: CachedStringProperty,
    private val read: (Preferences) -> String,
) : Function1<Preferences, Unit> {
    override fun invoke(prefs: Preferences) {
        owner.cache.updateValue(read(prefs))
    }
}
