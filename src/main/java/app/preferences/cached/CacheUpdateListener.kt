package app.preferences.cached

import androidx.datastore.preferences.core.Preferences

/**
 * [CacheUpdateListener] refreshes the cache of a [CachedBooleanProperty] with the value read from
 * [Preferences] by the provided transformation.
 *
 * @property owner The [CachedBooleanProperty] that owns this [CacheUpdateListener].
 * @property transform A function that takes [Preferences] and returns a [Boolean] value.
 */
class CacheUpdateListener(
	val owner: CachedBooleanProperty,
	val transform: (Preferences) -> Boolean,
) : (Preferences) -> Unit {
	/**
	 * The hydrator calls this with each Preferences snapshot; the transformed value replaces the
	 * owner's cached value through updateValue.
	 */
	override fun invoke(preferences: Preferences) {
		owner.cache.updateValue(transform(preferences))
	}
}
