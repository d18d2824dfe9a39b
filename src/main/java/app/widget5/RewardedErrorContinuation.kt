package app.widget5

import ads.events.AdErrorType

/**
 * Forwards a rewarded ad error to `onRewardedError`.
 */
internal class RewardedErrorContinuation(
    private val viewModel: ThemeSetupWidgetsTabViewModel
) {

    /**
     * Adds no handling of its own. Every error type is passed on unchanged.
     */
    suspend operator fun invoke(type: AdErrorType) {
        viewModel.onRewardedError(type)
    }
}
