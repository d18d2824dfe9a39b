/*
 * Feeds the ads interactor's user-intent flow into a RewardedEventCollector until collection ends.
 */
package ads.rewarded

class CollectRewardedEventsCoroutine(
    private val viewModel: RewardedAdActivityViewModel
) {
    suspend operator fun invoke() {
        viewModel.adsInteractor.getUserIntent().collect(RewardedEventCollector(viewModel))
    }
}
