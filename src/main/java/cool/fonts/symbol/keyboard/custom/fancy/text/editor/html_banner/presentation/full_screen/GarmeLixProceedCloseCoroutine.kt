/*
 * Handles the user closing the full-screen banner. It first marks the state as closed by the user,
 * then picks an exit path from the current banner type. Internal returns a Failure unlock result.
 * Empty, Join, Settings and GetCoins disable navigation and go back. Onboarding and SecondOffer
 * log analytics and open the main screen. Any other type throws.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen.GarmeLixViewModel.GarmeLixEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.analytics.events6.MainScreenShownEvent
import app.garmelix.UnlockResult

internal suspend fun GarmeLixViewModel.proceedClose(scope: CoroutineScope) {
    _state.update {
        it.copy(isViewClosedByUser = true)
    }

    when (val bannerType = state.value.bannerType) {
        is BannerType.Internal -> {
            sendEvent(
                scope,
                GarmeLixEvent.ReturnResult(
                    result = UnlockResult.Failure,
                ),
            )
        }
        BannerType.Empty,
        is BannerType.Join,
        is BannerType.Settings,
        is BannerType.GetCoins -> {
            setNavigationEnabled(false)
            navigateBack()
        }
        is BannerType.Onboarding,
        is BannerType.SecondOffer -> {
            // First-event tracking is launched on the io dispatcher and not awaited, so the
            // main-screen event below is sent without waiting for it.
            viewModelScope.launch(dispatchers.io()) {
                trackFirstEventAfterSubscriptionScreen(this@proceedClose)
            }

            analytic.track(MainScreenShownEvent())
            // Only Onboarding is marked as shown; SecondOffer adds nothing here.
            when (bannerType) {
                is BannerType.Onboarding -> markOnboardingShown.invoke()
                is BannerType.SecondOffer -> Unit
                else -> Unit
            }

            sendEvent(viewModelScope, GarmeLixEvent.NavigateToMainScreen)
        }
        else -> throw IllegalArgumentException("unexpected banner type $bannerType")
    }
}
