/*
 * Holds the LiveData behind the app selection screen and fills two of them from IconCoverGateway
 * in the background. Each loader launches in viewModelScope on Dispatchers.Default, so the work is
 * cancelled when the ViewModel is cleared. Results are published with postValue, which works off
 * the main thread.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.select_app

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway.IconCoverGateway
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.icon_cover.IconCover
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.icon_cover.IconCoverModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IconCoverSelectAppViewModel(
    application: Application,
    analyticsManager: AnalyticsManager,
    val iconCoverGateway: IconCoverGateway
) : BaseViewModel(application, analyticsManager) {
    val iconCoverState = MutableLiveData<IconCoverModel>()
    val relatedApps = MutableLiveData<List<IconCover>>()
    /**
     * Written directly by the fragment's list click callback on the main thread; nothing in this
     * class sets it.
     */
    val selectedApp = MutableLiveData<IconCover>()
    val resultEvent = MutableLiveData<Resource<Boolean>>()

    fun loadRelatedApps() {
        viewModelScope.launch(Dispatchers.Default) {
            // If two results are posted before the main thread handles them, observers see only
            // the latest one.
            relatedApps.postValue(iconCoverGateway.getRelatedApps())
        }
    }

    fun loadRelatedAppsFor(iconCoverIconId: String, iconCoverStyleId: String) {
        viewModelScope.launch(Dispatchers.Default) {
            iconCoverState.postValue(iconCoverGateway.getIconCover(iconCoverIconId, iconCoverStyleId))
        }
    }
}
