/*
 * Builds per-event interstitial statistics from the remote config list. Each remote entry is
 * matched by nameEvent to an AdPlacementEvent, and entries with no match are dropped. Matched
 * entries pair the stored level with the remote showEachTime.
 */
package app.ads.interstitial

import ads.events.AdPlacementEvent
import app.garmelix.callbacks.ValueAccessor
import app.service.state.ServiceEventListener
import interstitial.stats.InterstitialEventStats

class GetInterstitialEventsStatsUseCaseImpl(
    private val interstitialEventsRepository: ValueAccessor,
    private val adsRemoteConfigRepository: ServiceEventListener,
) : GetInterstitialEventsStats {
    override suspend fun fetchEvents() = adsRemoteConfigRepository.onEvent().mapNotNullTo(ArrayList<InterstitialEventStats>()) { remote ->
        AdPlacementEvent.entries.firstOrNull { it.nameEvent == remote.nameEvent }?.let { event ->
            val count = interstitialEventsRepository.getLevel(event) - 1
            InterstitialEventStats(event.nameEvent, count, (remote.showEachTime ?: 0L).toInt())
        }
    }
}
