/*
 * Asks the story effect gateway to grant one effect by id and reports the outcome as a Boolean
 * LiveData. The fragment observes that LiveData.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.story_effect

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway.StoryEffectGateway
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StoryEffectRewardedScreenViewModel(
    application: Application,
    analyticsManager: AnalyticsManager,
    private val storyEffectGateway: StoryEffectGateway
) : BaseViewModel(application, analyticsManager) {

    val rewardGranted = MutableLiveData<Boolean>()

    /**
     * The work runs on Dispatchers.Default, so every result is set with postValue rather than
     * setValue, which needs the main thread.
     */
    fun rewardStoryEffect(idStoryEffect: String) {
        viewModelScope.launch(Dispatchers.Default) {
            // The second lambda is the failure branch, so a failing gateway call also reports
            // false. This way the observer always gets an answer.
            safeLaunch({
                val resultData = storyEffectGateway.reward(itemId = idStoryEffect)
                // Only a response whose data has isPurchased true counts as granted; any other
                // response posts false.
                if (resultData.data.isPurchased) {
                    rewardGranted.postValue(true)
                } else {
                    rewardGranted.postValue(false)
                }
            }, {
                rewardGranted.postValue(false)
            })
        }
    }
}
