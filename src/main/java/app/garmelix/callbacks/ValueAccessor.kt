/*
 * Reads and writes an integer level tied to an AdPlacementEvent.
 */
package app.garmelix.callbacks

import ads.events.AdPlacementEvent

interface ValueAccessor {
    fun getLevel(event: AdPlacementEvent): Int
    fun setLevel(event: AdPlacementEvent, level: Int)
}
