/*
 * Turns the raw banner DataStore stream into lists of GarmeLix, marking a banner as downloaded
 * when the repository's banner storage reports its base URL as downloaded. The flow is cold: each
 * collect subscribes to upstream again and maps every value it emits.
 */
package html.banner.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.GarmeLix
import proto.BannerEntityList

class MappedBannerFlow(
    private val upstream: Flow<Any?>,
    private val repository: GarmeLixRepositoryImpl,
) : Flow<List<GarmeLix>> {
    override suspend fun collect(collector: FlowCollector<List<GarmeLix>>) {
        upstream.collect(MappedBannerCollector(collector, repository))
    }

    private class MappedBannerCollector(
        private val downstream: FlowCollector<List<GarmeLix>>,
        private val repository: GarmeLixRepositoryImpl,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Every upstream value must be a BannerEntityList; otherwise the cast throws
            // ClassCastException.
            downstream.emit((value as BannerEntityList).getEntityList().map {
                var banner = GarmeLix(
                    url = it.getUrl(),
                    ratio = it.getRatio(),
                    type = it.getType(),
                    isDownloaded = false,
                )

                // Download state is read again at each emission rather than kept in the proto
                // entries.
                if (repository.bannerStorage.isBannerDownloaded(banner.getBaseUrl())) {
                    banner = banner.copy(isDownloaded = true)
                }
                banner
            })
        }
    }
}
