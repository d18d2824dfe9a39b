/*
 * Routes a tapped developer settings item to its action in DevSettingsViewModel. Items are tested
 * in order: class-based items by type and single-instance items by equality. Each branch either
 * emits a SettingsEffect at once or launches one of the coroutine objects in the view model scope.
 * Store and data work runs on the io dispatcher. Coroutines launched without a dispatcher use the
 * scope's default. An item that matches no branch falls through to the creative debugger
 * coroutine.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.settings.items.SettingsItem
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.DevSettingsViewModel.SettingsEffect

class DevSettingsItemClickHandler(private val receiver: DevSettingsViewModel) : (SettingsItem) -> Unit {

    override fun invoke(item: SettingsItem) {
        // Any toggle item, whatever its current state, sets the store to enabled and shows a
        // message. This branch never turns the setting off.
        if (item is SettingsItem.ToggleSettingItem) {
            receiver.settingsStore.setEnabled(true)
            receiver.emit(receiver.viewModelScope, SettingsEffect.ShowMessage(R.string.fake_full_access_granted_message))
        } else if (item == SettingsItem.ResetConsent) {
            receiver.emit(receiver.viewModelScope, SettingsEffect.ResetConsentDone)
        } else if (item == SettingsItem.ResetDailyGiftMillis) {
            receiver.viewModelScope.launch(block = ResetDailyGiftCoroutine(receiver))
        } else if (item == SettingsItem.ClearSubscriptions) {
            // Clearing subscriptions, banner info, event tracking and value editing are the
            // branches launched on the io dispatcher.
            receiver.viewModelScope.launch(receiver.dispatchers.io, block = ClearSubscriptionsCoroutine(receiver))
        } else if (item == SettingsItem.BuyPromocodesSubscription) {
            receiver.emit(receiver.viewModelScope, SettingsEffect.BuyPromocodes())
        } else if (item == SettingsItem.CopyToken) {
            receiver.emit(receiver.viewModelScope, SettingsEffect.CopyToken)
        } else if (item == SettingsItem.OpenScreen) {
            receiver.emit(receiver.viewModelScope, SettingsEffect.OpenScreen)
        } else if (item is SettingsItem.ShowBannerInfo) {
            receiver.viewModelScope.launch(receiver.dispatchers.io, block = ShowBannerInfoCoroutine(receiver, item))
        } else if (item is SettingsItem.TrackEvents) {
            receiver.viewModelScope.launch(receiver.dispatchers.io, block = TrackEventsCoroutine(receiver, item))
        } else if (item is SettingsItem.EditValue) {
            receiver.viewModelScope.launch(receiver.dispatchers.io, block = EditValueCoroutine(receiver, item))
        } else if (item == SettingsItem.ResetData) {
            receiver.viewModelScope.launch(block = ResetDataCoroutine(receiver))
        } else if (item == SettingsItem.RunAction) {
            receiver.viewModelScope.launch(block = RunActionCoroutine(receiver))
        } else {
            // The items from here on are checked only after every branch above has failed to
            // match.
            if (item == SettingsItem.CauseCrash) {
                // Deliberately throws on the thread that delivered the click. Nothing here catches
                // it, so the app crashes.
                throw Exception("test crash by click")
            } else if (item is SettingsItem.InfoSettingItem) {
                receiver.viewModelScope.launch(block = InfoCoroutine(receiver))
            } else if (item is SettingsItem.LinkSettingItem) {
                receiver.viewModelScope.launch(block = LinkCoroutine(receiver))
            } else if (item is SettingsItem.ButtonSettingItem) {
                // A null device id is sent as an empty string, so the effect always carries a
                // value.
                receiver.emit(receiver.viewModelScope, SettingsEffect.DeviceId(
                    "AmplitudeDeviceId",
                    receiver.amplitude.getDeviceId() ?: ""
                ))
            } else if (item is SettingsItem.HeaderSettingItem) {
                receiver.viewModelScope.launch(block = HeaderCoroutine(receiver))
            } else {
                // Catch-all branch: any SettingsItem not matched above, including kinds added
                // later, opens the creative debugger.
                receiver.viewModelScope.launch(block = CreativeDebuggerCoroutine(receiver))
            }
        }
    }
}
