/*
 * Runs when the banner page finishes loading. It asks the fragment to pull inject data from the
 * page and, only when develop features are enabled, records the load time.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import timber.log.Timber
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen.GarmeLixViewModel.GarmeLixEvent
import kotlinx.coroutines.CoroutineScope

class OnPageFinishedLambda(
    private val viewModel: GarmeLixViewModel,
    private val url: String
) {
    suspend fun invoke(scope: CoroutineScope) {
        Timber.d("[GarmeLix] onPageFinished $url")

        viewModel.sendEvent(
            scope,
            GarmeLixEvent.GetInjectDataWebView("javascript:InjectDataInterface.onInjectData(JSON.stringify(injectdata)); ")
        )
        // The inject request is sent either way; this return skips only the timing update.
        if (!viewModel.state.value.isEnableDevelopFeatures) return

        viewModel.updateLoadTime()
    }
}
