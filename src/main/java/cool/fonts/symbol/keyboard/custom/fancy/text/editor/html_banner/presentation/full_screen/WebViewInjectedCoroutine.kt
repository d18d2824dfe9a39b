package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of [GarmeLixViewModel] run once the web view is injected:
 * updates the banner texts and starts it.
 */
class WebViewInjectedCoroutine(
    private val originalDependency: GarmeLixViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Order matters. The texts are updated before the banner is told it can show, so it never
        // starts with stale text.
        originalDependency.sendEvent(scope, GarmeLixViewModel.GarmeLixEvent.BannerUpdate())
        originalDependency.sendEvent(scope, GarmeLixViewModel.GarmeLixEvent.BannerReadyShow())
    }
}
