/*
 * Downloads the wallpaper image named in the given state and saves it to the chosen
 * WallpaperTarget, showing progress meanwhile. Success sends a toast and a content-installed
 * analytics event; a failure is logged and shown as a content error; cancellation is passed on.
 */
package app.themes.wallpaper

import theme.analytics.ThemeContentInstalledEvent
import logging.AppLogger
import app.themes.wallpaper.ThemeSetupWallpaperTabViewModel.ViewEvent
import app.themes.wallpaper.ThemeSetupWallpaperTabViewModel.ViewState
import app.wallpaper.WallpaperTarget
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.ContentException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

/**
 * ## Установка обоев из набора.
 */
internal class WallpaperSetupModeContinuation(
    private val viewModel: ThemeSetupWallpaperTabViewModel,
    private val state: ViewState,
    private val source: WallpaperTarget,
) {
    suspend fun run() {
        viewModel.state.update { it.copy(hasProgress = true) }
        try {
            // A null wallpaperUrl or a null bitmap makes the !! throw, and the generic catch below
            // turns that into the content error.
            val bitmap = viewModel.imageBitmapProvider.loadImageBytes(
                state.wallpaperUrl!!, state.wallpaperId
            )
            // Any Exception from loading or setting, other than cancellation, is logged and
            // reported as a data-not-found content error.
            viewModel.wallpaperComponent.saveBitmap(bitmap!!, source)

            viewModel.events.send(ViewEvent.ShowToastMessage())
            viewModel.analyticInteractor.track(
                ThemeContentInstalledEvent(
                    "wallpaper",
                    viewModel.themeId
                )
            )

        } catch (e: CancellationException) {
            // This catch stays above the Exception catch, which would otherwise swallow
            // cancellation; progress is cleared here because the rethrow skips the final update.
            viewModel.state.update { it.copy(hasProgress = false) }
            throw e
        } catch (e: Exception) {
            AppLogger.error(e)
            viewModel.events.send(
                    ViewEvent.ShowContentError(
                        exception = ContentException(
                            type = ContentException.ContentErrorType.DATA_NOT_FOUND,
                            cause = e,
                        )
                    )
                )
        }
        // Reached after success or after a reported error, never after cancellation.
        viewModel.state.update { it.copy(hasProgress = false) }
    }
}
