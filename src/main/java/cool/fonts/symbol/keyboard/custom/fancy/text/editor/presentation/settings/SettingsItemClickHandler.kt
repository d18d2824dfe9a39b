package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import androidx.lifecycle.viewModelScope
import app.settings.items.SettingsItemClick
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppValueOpenedFrom
import kotlinx.coroutines.launch

class SettingsItemClickHandler(private val receiver: SettingsViewModel) : (SettingsItemClick) -> Unit {

    override fun invoke(item: SettingsItemClick) {
        // ContactUs, Restore and Reset run as coroutines, and the other items dispatch an event.
        if (item == SettingsItemClick.ContactUs) {
            receiver.viewModelScope.launch(block = ContactSupportCoroutine(receiver))
        } else {
            if (item == SettingsItemClick.Premium) {
                receiver.dispatch(receiver.viewModelScope, SettingsViewModel.Event.Premium)
            } else if (item == SettingsItemClick.KeyboardSettings) {
                receiver.dispatch(receiver.viewModelScope, SettingsViewModel.Event.KeyboardSettings)

                // The analytics segment is set after the event is dispatched.
                receiver.analyticsTracker.setUserSegment(KeyboardSettingsTappedEvent(openedFrom = AppValueOpenedFrom.APP))
            } else if (item == SettingsItemClick.ManageSubscriptions) {
                receiver.dispatch(receiver.viewModelScope, SettingsViewModel.Event.ManageSubscriptions)

                receiver.analyticsTracker.setUserSegment(ManageSubscriptionsTappedEvent())
            } else if (item == SettingsItemClick.Restore) {
                // Restore runs on the IO dispatcher, unlike the other coroutines here.
                receiver.viewModelScope.launch(receiver.dispatchers.io, block = RestoreCoroutine(receiver))
            } else if (item == SettingsItemClick.Privacy) {
                receiver.dispatch(receiver.viewModelScope, SettingsViewModel.Event.Privacy)
            } else if (item == SettingsItemClick.Rate) {
                receiver.dispatch(receiver.viewModelScope, SettingsViewModel.Event.Rate)
            } else if (item == SettingsItemClick.Share) {
                receiver.dispatch(receiver.viewModelScope, SettingsViewModel.Event.Share)
            } else if (item == SettingsItemClick.Reset) {
                receiver.viewModelScope.launch(block = ResetCoroutine(receiver))
            } else {
                receiver.dispatch(receiver.viewModelScope, SettingsViewModel.Event.OpenUrl("http://terms.example/andrfonts/terms/en/?without_cross=true"))
            }
        }
    }
}
