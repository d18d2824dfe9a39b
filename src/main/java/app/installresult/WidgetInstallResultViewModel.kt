/*
 * Holds the ad view for the install result screen. Creating the view model starts premium state
 * collection in viewModelScope, which feeds the ad state and stops when the view model is cleared.
 */
package app.installresult

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.locale.ModuleProvider
import app.state.AdHost
import app.state.SessionManager

class WidgetInstallResultViewModel(
    val dispatcherProvider: ModuleProvider,
    val billingInteractor: SessionManager,
    val adsInteractor: AdHost
) : ViewModel() {

    /**
     * Starts at null, so the ad container stays hidden until an ad loads.
     */
    val adViewMutableState: MutableStateFlow<View?> = MutableStateFlow(null)
    val adViewState = adViewMutableState.asStateFlow()

    init {
        viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
            PremiumStateCollector(this@WidgetInstallResultViewModel).collect()
        }
    }
}
