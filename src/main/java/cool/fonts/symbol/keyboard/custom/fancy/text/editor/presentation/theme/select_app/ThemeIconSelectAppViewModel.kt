/*
 * Loads data for the icon's app-selection screen on the default dispatcher and publishes it
 * through three shared flows that each replay their latest value. A collector that subscribes
 * late, or again after its view is recreated, still gets the last result. Each load call starts
 * its own coroutine in viewModelScope.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.select_app

import android.app.Application
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.theme.item.ThemeItemDTO
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.component.PackageComponent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.icon_cover.IconCover
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.repository.ThemeRepository
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ThemeIconSelectAppViewModel(
    application: Application,
    analyticsManager: AnalyticsManager,
    private val themeRepository: ThemeRepository,
    private val packageComponent: PackageComponent,
) : BaseViewModel(application, analyticsManager) {

    val selectedIconFlow = MutableSharedFlow<ThemeItemDTO.IconItemDTO>(replay = 1)

    val iconCoversFlow = MutableSharedFlow<List<IconCover>>(replay = 1)

    val selectedIconCoverFlow = MutableSharedFlow<IconCover>(replay = 1)

    /**
     * Emits the full installed-app list first, then the entry whose id equals selectedApp. If no
     * app matches, no selection is emitted and the previous one stays replayed.
     */
    fun loadRelatedApps(selectedApp: String) {
        viewModelScope.launch(Dispatchers.Default) {
            val apps = packageComponent.getInstalledApps()
            iconCoversFlow.emit(apps)
            apps.find { it.id == selectedApp }?.let { selectedIconCoverFlow.emit(it) }
        }
    }

    /**
     * A null result from the repository emits nothing.
     */
    fun loadIcon(themeId: String, iconId: String) {
        viewModelScope.launch(Dispatchers.Default) {
            themeRepository.getIcon(themeId, iconId)?.let { selectedIconFlow.emit(it) }
        }
    }

}
