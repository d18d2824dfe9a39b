/*
 * Maps a tapped settings item to a SettingsViewModel action. Most items send one event through the
 * event buffer. ContactUs, Premium, Restore and Reset start coroutines instead. The keyboard
 * settings and manage subscriptions taps also pass an analytics event to setUserSegment after
 * sending their event. Any item not listed falls through to opening the terms page in the browser.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import analytics.events2.KeyboardSettingsTappedEvent
import analytics.events2.ManageSubscriptionsTappedEvent
import androidx.lifecycle.viewModelScope
import app.settings.items.SettingsItemClick
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppValueOpenedFrom
import kotlinx.coroutines.launch

class SettingsItemClickHandler(private val receiver: SettingsViewModel) : (SettingsItemClick) -> Unit {

    override fun invoke(item: SettingsItemClick) {
        if (item == SettingsItemClick.ContactUs) {
            receiver.viewModelScope.launch { SettingsSupportUrlCoroutine(receiver).invokeSuspend(this) }
        } else {
            if (item == SettingsItemClick.Premium) {
                receiver.viewModelScope.launch { onItemClick1(receiver) }
            } else if (item == SettingsItemClick.KeyboardSettings) {
                receiver.eventBuffer.sendEvent(receiver.viewModelScope, SettingsViewModel.Event.OpenKeyboardSettings)

                // The analytics call follows the event send, which only schedules work in the view
                // model scope, so a failure here does not stop the event.
                receiver.analyticInteractor.setUserSegment(KeyboardSettingsTappedEvent(openedFrom = AppValueOpenedFrom.APP))
            } else if (item == SettingsItemClick.ManageSubscriptions) {
                receiver.eventBuffer.sendEvent(receiver.viewModelScope, SettingsViewModel.Event.OpenManageSubscriptions)

                receiver.analyticInteractor.setUserSegment(ManageSubscriptionsTappedEvent())
            } else if (item == SettingsItemClick.Restore) {
                // Restore runs on the io dispatcher. Reset and Premium use the scope's default
                // dispatcher.
                receiver.viewModelScope.launch(receiver.dispatcherProvider.io(), block = RestoreCoroutine(receiver))
            } else if (item == SettingsItemClick.Privacy) {
                receiver.eventBuffer.sendEvent(receiver.viewModelScope, SettingsViewModel.Event.ShowPrivacyOptionsForm)
            } else if (item == SettingsItemClick.Rate) {
                receiver.eventBuffer.sendEvent(receiver.viewModelScope, SettingsViewModel.Event.ShowRateUs)
            } else if (item == SettingsItemClick.Share) {
                receiver.eventBuffer.sendEvent(receiver.viewModelScope, SettingsViewModel.Event.ShareApp)
            } else if (item == SettingsItemClick.Reset) {
                receiver.viewModelScope.launch(block = ResetCoroutine(receiver))
            } else {
                // This fallback catches every other SettingsItemClick value, so a newly added
                // value also opens this page unless it gets its own branch above.
                receiver.eventBuffer.sendEvent(receiver.viewModelScope, SettingsViewModel.Event.OpenWebBrowserUrlEvent("http://terms.example/andrfonts/terms/en/?without_cross=true"))
            }
        }
    }
}
