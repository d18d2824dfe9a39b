/*
 * Closes the banner screen. It sends NavigateBack and marks the state as closed by the user.
 * Onboarding and second-offer banners stop there. Every other banner type reports a BANNER_CLOSE
 * placement to the ads interactor after a pause.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import ads.events.AdPlacementEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class NavigateBackCoroutine(
    val viewModel: GarmeLixViewModel,
) {
    suspend fun run(scope: CoroutineScope) {
            viewModel.sendEvent(scope, GarmeLixViewModel.GarmeLixEvent.NavigateBack)
            val mutableState = viewModel._state
            mutableState.update { it.copy(isViewClosedByUser = true) }
            val bannerData = mutableState.value.bannerType
            if (bannerData is BannerType.Onboarding || bannerData is BannerType.SecondOffer) {
                return
            }
            // The 300 ms pause places the ads placement change after the navigation event and
            // state update.
            delay(300L)
            viewModel.adsInteractor.onPlacementChanged(AdPlacementEvent.BANNER_CLOSE)
    }
}
