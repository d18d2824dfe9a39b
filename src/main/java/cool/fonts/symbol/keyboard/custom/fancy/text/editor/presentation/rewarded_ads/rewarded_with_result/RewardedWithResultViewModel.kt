/*
 * Carries RewardedWithResultEvent values to the fragment: sendResult posts each event to
 * resultLiveData from a Default-dispatcher coroutine in viewModelScope, so it can be called from
 * any thread.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.rewarded_with_result

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RewardedWithResultViewModel(
    application: Application,
    analyticsManager: AnalyticsManager
) : BaseViewModel(
    application,
    analyticsManager,
) {

    /**
     * LiveData keeps the last event, so a view that starts observing again receives it again.
     */
    val resultLiveData = MutableLiveData<RewardedWithResultEvent>()

    fun sendResult(event: RewardedWithResultEvent) {
        viewModelScope.launch(Dispatchers.Default) {
            resultLiveData.postValue(event)
        }
    }
}
