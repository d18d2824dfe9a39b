/*
 * Picks how to install an icon for an app. It pins a widget when the widget provider supports
 * pinning, shows an alert when the icon cover component isn't ready, and otherwise requests a
 * wallpaper with the app's package, label and preview.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install

import androidx.lifecycle.viewModelScope
import app.iconmodel.AppInfo
import iconinstallmodel.RalvaLiaItemUi as AppInfoModel

internal suspend fun ObleNexSetupViewModel.installIconClicked(
    iconModel: AppInfoModel, appInfo: AppInfo
): Unit {
    when {
        appWidgetProvider.isPinSupported() -> {
            iconWidgetObserver.onIconInstalled(
                iconModel.imgPreview,
                appInfo.label,
                appInfo.packageName
            )
            // This send suspends until the channel accepts the event, and runs after the observer
            // is notified.
            effects.channel.send(
                ObleNexSetupViewModel.UiAction.CreateWidget(
                    iconModel.imgPreview,
                    appInfo.label,
                    appInfo.packageName
                )
            )
        }

        !iconCoverComponent.isReady() -> {
            effects.sendEvent(viewModelScope, ObleNexSetupViewModel.UiAction.ShowAlert())
        }

        else -> {
            iconCoverComponent.requestWallpaper(
                appInfo.packageName,
                appInfo.label,
                iconModel.imgPreview
            )
        }
    }
}
