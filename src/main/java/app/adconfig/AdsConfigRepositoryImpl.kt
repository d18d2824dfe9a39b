/*
 * Answers each event by fetching from the keywords service and returning the result cast to a list
 * of interstitial config entries.
 */
package app.adconfig

import app.keywords.api.KeywordsService
import app.rewardedvideo.InterstitialConfigJson
import app.service.state.ServiceEventListener

class AdsConfigRepositoryImpl(
    val adsRemoteConfigDataSource: KeywordsService,
) : ServiceEventListener{

    override suspend fun onEvent(): List<InterstitialConfigJson> = adsRemoteConfigDataSource.fetchKeywords() as List<InterstitialConfigJson>


}
