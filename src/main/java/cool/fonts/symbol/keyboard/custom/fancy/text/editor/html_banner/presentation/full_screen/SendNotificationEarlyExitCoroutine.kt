package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of [GarmeLixViewModel] run when the banner is left early:
 * for an onboarding banner it notifies the callback, then clears the callback.
 */
class SendNotificationEarlyExitCoroutine(
    private val originalDependency: BannerType,
    private val dependency: GarmeLixViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        return when (originalDependency) {
            is BannerType.Onboarding -> {
                val status = dependency.appPreferenceStorage.isEarlyQuitNotificationShown()
                // The callback fires only when nothing is pending download and the user did not
                // close the view.
                if (status.not() && dependency.state.value.isViewClosedByUser.not()) {
                    dependency.bannerListener?.onBannerSelected(originalDependency)
                }
                // Cleared on every path, so a second early exit cannot notify again.
                dependency.bannerListener = null
            }

            else -> {
                dependency.bannerListener = null
            }
        }
    }
}
