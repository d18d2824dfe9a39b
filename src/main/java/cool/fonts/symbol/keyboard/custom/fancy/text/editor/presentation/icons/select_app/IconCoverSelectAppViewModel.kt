/*
 * Loads the device's apps once, on a dispatcher taken from dispatcherProvider, and publishes them
 * through uiState. Duplicate package names are dropped, the list is sorted by label, and the app
 * matching selectedPackage is marked. Until then uiState holds the default state: an empty path,
 * no items and hasProgress true. onSelectApp moves the mark to the tapped app, then sends
 * NavigateBackWithResult through eventChannel, which events() exposes to the observer.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.select_app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device.DeviceAppsInfoProvider
import app.icon.select.AppInfoItemUi
import app.iconmodel.AppInfo
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.locale.ModuleProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class IconCoverSelectAppViewModel(
    val iconId: String,
    val iconUrl: String,
    val selectedPackage: String?,
    private val dispatcherProvider: ModuleProvider,
    private val deviceAppsInfoProvider: DeviceAppsInfoProvider
) : ViewModel(), EventObserver<IconCoverSelectAppViewModel.NavigationEvent> {
    val eventChannel = SingleBufferedEvent<NavigationEvent>()

    sealed interface NavigationEvent {
        data object NavigateBack : NavigationEvent
        data class NavigateBackWithResult(
            val iconId: String,
            val selectedAppPackage: String
        ) : NavigationEvent
    }

    /**
     * compareValues ranks null before any non-null value, so an app with a null label, or a null
     * entry, sorts first.
     */
    class AppNameComparator : Comparator<AppInfo> {
        override fun compare(o1: AppInfo?, o2: AppInfo?): Int {
            return compareValues(o1?.label, o2?.label)
        }
    }

    private val state: MutableStateFlow<ViewState> =
        MutableStateFlow(ViewState())

    data class ViewState(
        val iconPath: String = "",
        val items: List<AppInfoItemUi> = emptyList(),
        val hasProgress: Boolean = true
    )

    val uiState: StateFlow<ViewState> = state.asStateFlow()

    init {
        viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
            val relatedApps = deviceAppsInfoProvider.provide()
            // Distinct by package name
            val distinctAppsList = relatedApps
                .distinctBy {
                    it.packageName
                }
                .sortedWith(AppNameComparator())
                .map {
                    AppInfoItemUi(it, it.packageName == selectedPackage)
                }

            // Replaces the whole state at once, so the icon path, the list and the hidden loader
            // reach the fragment in one emission.
            state.update {
                ViewState(
                    iconPath = iconUrl,
                    items = distinctAppsList,
                    hasProgress = false
                )
            }
        }
    }

    override fun events(): Flow<NavigationEvent> = eventChannel.events

    fun onSelectApp(selectedItem: AppInfoItemUi) {
        viewModelScope.launch {
            // Matches by package name, not by object identity. For example, with items A and B and
            // B tapped, A becomes unselected and B selected; since package names are distinct, at
            // most one item is marked.
            val newItems = state.value.items.map {
                AppInfoItemUi(
                    appInfoModel = it.appInfoModel,
                    isSelected = it.appInfoModel.packageName == selectedItem.appInfoModel.packageName
                )
            }

            state.update {
                it.copy(
                    items = newItems
                )
            }

            // The event is sent only after the state update, so the list already shows the new
            // selection when navigation is requested.
            eventChannel.channel.send(
                NavigationEvent.NavigateBackWithResult(
                    iconId = iconId,
                    selectedAppPackage = selectedItem.appInfoModel.packageName
                )
            )
        }
    }
}
