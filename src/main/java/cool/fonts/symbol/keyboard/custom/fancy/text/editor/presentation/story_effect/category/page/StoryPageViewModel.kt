/*
 * Checks a story preview by id through the media client service on a background dispatcher and
 * reports the outcome on successFlow or the inherited errorFlow. An id that fails as not found is
 * kept so retryPendingTemplate can load it again; cancelAllLoading and onError clear it.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category.page

import android.app.Application
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.ResourceOf as i
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.SdkException2
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.service.MediaClientService
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.ContentViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class StoryPageViewModel(
    application: Application,
    analyticsManager: AnalyticsManager,
    mediaClientService: MediaClientService,
) : ContentViewModel(application, analyticsManager, mediaClientService) {
    // Id whose preview could not be found yet and may be loaded again later
    private var pendingPreviewId: String? = null

    /**
     * Replays the last result, so a collector that subscribes after the check has finished still
     * receives it.
     */
    val successFlow = MutableSharedFlow<Resource<Boolean>>(replay = 1)

    override fun cancelAllLoading() {
        mediaClientService.cancelLoading()
        pendingPreviewId = null
    }

    override fun onError(ex: Exception) {
        // The loop body runs at most once, and only when an id is pending. It clears the id before
        // emitting, so a later error with nothing pending emits nothing.
        for (id in listOfNotNull(pendingPreviewId)) {
            pendingPreviewId = null
            errorFlow.tryEmit(i.o(ex))
            break
        }
    }

    override fun loadPreview(id: String) {
        viewModelScope.launch(Dispatchers.Default) {
            val result = mediaClientService.checkPreview(id)
              // Success clears any pending id. On failure, a Throwable that is not an Exception is
              // wrapped before it goes to errorFlow.
              result.fold(
                    onSuccess = {
                        pendingPreviewId = null
                        successFlow.tryEmit(i.o(it))
                    },
                    onFailure = {
                        if (it is SdkException2 && it.code == SdkException2.ErrorCode.DATA_NOT_FOUND) {
                            // Only a DATA_NOT_FOUND failure is remembered for retry; any other
                            // failure is reported and leaves the pending id as it was.
                            pendingPreviewId = id
                        }
                        errorFlow.tryEmit(i.o(it as? Exception ?: Exception(it)))
                    }
                )
            
        }
    }

    override fun retryPendingTemplate() {
        val id = pendingPreviewId
        // Cleared before reloading, so the id becomes pending again only if the new check also
        // fails with DATA_NOT_FOUND.
        pendingPreviewId = null
        id?.let { loadPreview(it) }
    }
}
