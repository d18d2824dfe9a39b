/*
 * Base contract that the other ad interfaces extend: readiness, observable interaction state,
 * listener, optional load and unit matching.
 */
package app.ads5

import ads.events.AdInteractionState
import kotlinx.coroutines.flow.StateFlow

interface AdLoader {
    fun isReady(): Boolean

    val adStateFlow: StateFlow<AdInteractionState>

    fun setListener(listener: (Any) -> Unit)

    fun load() = Unit

    fun hasAdUnit(adUnit: String): Boolean
}
