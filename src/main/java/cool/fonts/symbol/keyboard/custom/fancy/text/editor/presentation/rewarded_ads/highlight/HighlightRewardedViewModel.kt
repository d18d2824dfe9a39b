/*
 * Relays HighlightRewardedEvent values to the fragment through the result LiveData.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.highlight

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HighlightRewardedViewModel(
    application: Application,
    analyticsManager: AnalyticsManager,
) : BaseViewModel(application, analyticsManager) {
    val result = MutableLiveData<HighlightRewardedEvent>()

    fun sendResult(event: HighlightRewardedEvent) {
        // The coroutine runs on Dispatchers.Default, off the main thread, which is why postValue
        // is used. If several events are posted before the main thread handles them, only the last
        // one is delivered.
        viewModelScope.launch(Dispatchers.Default) {
            result.postValue(event)
        }
    }
}
