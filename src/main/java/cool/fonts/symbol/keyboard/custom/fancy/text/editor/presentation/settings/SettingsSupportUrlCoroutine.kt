/*
 * Builds the support page URL after tracking a support tap, then emits it as an open-browser
 * event. The URL carries the device model, OS release and app version with spaces removed, plus
 * the local user id, the premium flag and the new-install flag.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import analytics.events2.SupportTappedEvent
import android.os.Build
import kotlinx.coroutines.CoroutineScope

class SettingsSupportUrlCoroutine(
    private val viewModel: SettingsViewModel
) {

    suspend fun invokeSuspend(scope: CoroutineScope) {

        viewModel.analyticInteractor.track(SupportTappedEvent())

        qonversionId = viewModel.appPreferenceStorage.getLocalUserId()

        // Reads the subscription state's current value once; the URL is not rebuilt if that state
        // changes later.
        isPremium = viewModel.billingInteractor.getSubscriptionState().value.isPremium()

        // "2.85.2" becomes "2.85", so isNew is true only when the stored install release version
        // equals exactly that string.
        isNew = viewModel.appPreferenceStorage.getInstallReleaseVersion() ==
                "2.85.2".substringBeforeLast(".")

        val url = String.format(
            "https://fonts-support.example/andrfonts/support/index.php?devname=%s&osver=%s&appver=%s&qonversionid=%s&ispremium=%s&isnew=%s",
            Build.MODEL.trim().replace(" ", ""),
            Build.VERSION.RELEASE.trim().replace(" ", ""),
            "2.85.2".trim().replace(" ", ""),
            qonversionId,
            isPremium.toString(),
            isNew.toString()
        )

        with(viewModel) {
            scope.sendEvent(SettingsViewModel.Event.OpenWebBrowserUrlEvent(url))
        }
    }

    private lateinit var qonversionId: String
    private var isPremium: Boolean = false
    private var isNew: Boolean = false
}
