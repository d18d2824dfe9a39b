/*
 * Handles the end of a rewarded video for an internal banner. While unlock videos remain, it
 * rebuilds the injected payload with the new remaining count, stores it in state and sends its
 * script to the WebView. Once none remain, it resets the counter and starts unlocking the banner's
 * content.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import timber.log.Timber
import androidx.lifecycle.viewModelScope
import app.garmelix.GarmeLixPayload
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen.GarmeLixViewModel.GarmeLixEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OnRewardedCompleteShowLambda(
    private val viewModel: GarmeLixViewModel,
    private val bannerType: BannerType.Internal,
    private val state: GarmeLixViewModel.ViewState
) {
    suspend fun invoke(scope: CoroutineScope) {
        // For a count of 2, the rebuilt payload keeps its other fields and gets 2 as its last
        // argument.
        val rewardedVideoCount = viewModel.rewardedVideoInteractor.getLeftUnlockContentUnitRewardedVideoCount()

        // A count of 0 or below means the required videos are done.
        if (rewardedVideoCount > 0) {
            // Refresh the injected data with the current rewarded video count
            val newData = (state.injectDataSource as? GarmeLixPayload.InternalPayload)?.let {
                GarmeLixPayload.InternalPayload(it.productDetails, it.htmlData, it.contentType, it.requiredRewardedVideoNumber, rewardedVideoCount)
            }

            // newData is null when the stored payload is not an InternalPayload; then neither the
            // state nor the page changes.
            if (newData != null) {
                viewModel._state.update {
                    it.copy(injectDataSource = newData)
                }

                viewModel.sendEvent(scope, GarmeLixEvent.InjectWebView(newData.buildScript()))
            }
        } else {
            // The counter is reset before the key is read and unlocking starts. invoke does not
            // wait for the launched unlock.
            viewModel.rewardedVideoInteractor.resetUnlockContentRewardedVideoCount()
            val rewardedVideoId = viewModel.rewardedVideoInteractor.getKey()
            val contentId = bannerType.contentId

            Timber.d("[GarmeLix] unlock item $contentId")
            viewModel.viewModelScope.launch(viewModel.dispatchers.main()) {
                UnlockItemCoroutine(viewModel, rewardedVideoId, contentId).run(this)
            }
        }
    }
}
