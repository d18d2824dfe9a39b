package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Coroutine body of [GarmeLixViewModel] that sends the banner id together with
 * the formatted banner load time as debug info.
 */
class ProceedBannerIdCoroutine(
    private val originalDependency: GarmeLixViewModel,
    private val dependency: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The load time is read once, so changes made while formatting are not included.
        val loadTimeMillis = originalDependency.state.value.measureBannerLoadTimeInMillis
        // Formatting runs on the IO dispatcher. This coroutine waits for it before sending the
        // event.
        val formattedTime = withContext(originalDependency.dispatchers.io()) {
            FormatMillisCoroutine(loadTimeMillis).run()
        }
        originalDependency.sendEvent(
            scope = scope,
            event = GarmeLixViewModel.GarmeLixEvent.UpdateDebugInfo(
                bannerId = dependency,
                measureTime = formattedTime,
            ),
        )
    }
}
