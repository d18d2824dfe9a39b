/*
 * Passes one-off theme reward results from the fragment's callbacks to its collector through a
 * shared flow.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.themes

import android.app.Application
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ThemesRewardedScreenViewModel(
    application: Application,
    analyticsManager: AnalyticsManager
) : BaseViewModel(application, analyticsManager) {
    /**
     * With the default settings there is no replay and no buffer, so a result emitted while
     * nothing is collecting is dropped.
     */
    val resultFlow = MutableSharedFlow<ThemesRewardedResult>()

    fun sendResult(result: ThemesRewardedResult) {
        viewModelScope.launch(Dispatchers.Default) {
            resultFlow.emit(result)
        }
    }
}
