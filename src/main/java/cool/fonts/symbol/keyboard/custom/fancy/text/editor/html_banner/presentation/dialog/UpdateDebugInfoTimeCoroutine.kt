package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog

import banner.type.getPathSegment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

// Stores the measured load time in the state, then sends the banner id and the formatted time as a debug event.
private suspend fun GarmeLixDialogViewModel.updateDebugInfoTime(
    scope: CoroutineScope,
    timeMillis: Long,
) {
    // update reapplies the copy if the state changes concurrently, keeping other fields intact.
    state.update {
        it.copy(measureBannerLoadTimeInMillis = timeMillis)
    }

    val bannerId = bannerType.getPathSegment()

    // Suspends until formatting finishes on the io dispatcher, so the event always goes out after
    // the state holds the raw time.
    val measureTime: String = withContext(dispatcherProvider.io()) {
        formatMilliseconds(timeMillis)
    }

    sendEvent(
        scope, GarmeLixDialogViewModel.GarmeLixDialogEvent.UpdateDebugInfo(
            bannerId = bannerId,
            measureTime = measureTime
        )
    )
}
