/*
 * Exposes a CoroutineScope through a single getConfig accessor.
 */
package app.locale

import kotlinx.coroutines.CoroutineScope

interface ConfigHolder {
    fun getConfig(): CoroutineScope
}
