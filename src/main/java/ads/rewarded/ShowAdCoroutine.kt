/*
 * Asks the ads interactor to load an ad for this activity, tagged "unicode_font_from_keyboard".
 */
package ads.rewarded

import android.app.Activity

class ShowAdCoroutine(
    private val viewModel: RewardedAdActivityViewModel,
    private val activity: Activity
) {
    suspend operator fun invoke() {
        viewModel.adsInteractor.loadAd(activity, "unicode_font_from_keyboard")
    }
}
