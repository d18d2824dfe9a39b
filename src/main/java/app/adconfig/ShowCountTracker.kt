/*
 * Tracks a level for each ad placement event in memory, and it defaults to 1. For events in the
 * reopen list, the level is also written to the preferences source and read back from it, so a new
 * instance can pick it up.
 */
package app.adconfig

import ads.events.AdPlacementEvent
import app.garmelix.callbacks.ValueAccessor
import app.keywords.api.KeywordPreferences

class ShowCountTracker(val advDataSource: KeywordPreferences) : ValueAccessor {
    companion object

    // Only these events keep their count in the data source across sessions
    val reopenEvents = listOf(AdPlacementEvent.SHOW_REOPEN_APP)

    private val showCounts = mutableMapOf<AdPlacementEvent, Int>()

    override fun getLevel(event: AdPlacementEvent): Int {
        return if (event in reopenEvents) {
            // The in-memory value comes first, so the stored count is only read until this
            // instance sets the event itself.
            showCounts[event] ?: advDataSource.getKeywordCounts()[event] ?: 1
        } else {
            showCounts[event] ?: 1
        }
    }

    override fun setLevel(
        event: AdPlacementEvent,
        level: Int,
    ) {
        if (event in reopenEvents) {
            // The stored counts are copied into a new map before the one entry is changed, and the
            // whole map is then handed back to the source.
            advDataSource.restoreState(LinkedHashMap(advDataSource.getKeywordCounts()).apply { this[event] = level })
        }
        showCounts[event] = level
    }

}
