/*
 * Relays a DialogResult to observers of resultLiveData, posting it from a Default-dispatcher
 * coroutine so callers on any thread can use sendResult.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.rewarded_dialog

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RewardedViewModel(
    application: Application,
    analyticsManager: AnalyticsManager
) : BaseViewModel(
    application,
    analyticsManager,
) {

    val resultLiveData = MutableLiveData<DialogResult>()

    fun sendResult(result: DialogResult) {
        // postValue is needed because this runs off the main thread; values posted in quick
        // succession may be merged so observers only see the last, and nothing is posted once
        // viewModelScope is cancelled.
        viewModelScope.launch(Dispatchers.Default) {
            resultLiveData.postValue(result)
        }
    }
}
