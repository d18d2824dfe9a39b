package app.preferences.cached

import androidx.datastore.preferences.core.Preferences

/**
 * [CacheUpdateListenerInt] refreshes the cache of a [CachedIntProperty] with the value read from
 * [Preferences] by the provided transformation.
 *
 * @property owner The [CachedIntProperty] that owns this [CacheUpdateListenerInt].
 * @property transform A function that takes [Preferences] and returns a [Int] value.
 */
class CacheUpdateListenerInt(
	val owner: CachedIntProperty,
	val transform: (Preferences) -> Int,
) : (Preferences) -> Unit {
	/**
	 * The hydrator calls this with each Preferences snapshot; the transformed value replaces the
	 * owner's cached Int value.
	 */
	override fun invoke(preferences: Preferences) {
		owner.cache.updateValue(transform(preferences))
	}
}
