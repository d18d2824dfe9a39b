/*
 * Reads a stored preference, falling back to the given default when the key is absent.
 */
package app.datastore2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import java.io.Serializable

fun MutablePreferences.getOrDefault(key: Preferences.Key<Any?>, default: Serializable?): Any? = get(key) ?: default
