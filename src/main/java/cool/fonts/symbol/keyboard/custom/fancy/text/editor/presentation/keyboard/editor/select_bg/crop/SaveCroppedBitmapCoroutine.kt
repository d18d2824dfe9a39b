/*
 * Writes a bitmap to a fresh PNG in the app cache, then hands its path to the editor and logs
 * which gesture shaped the crop. The file is created first, reached through a FileProvider content
 * URI, and written through the content resolver. Only when a stream was opened does the code send
 * OpenEditor on the view model's single-event channel and then log a success event. An IOException
 * while creating the file, or a FileNotFoundException while opening it, is logged and ends the run
 * with no event.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.crop

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import app.analytics2.ThemeMakerBackgroundCustomizeSuccessEvent
import app.theme.source.GestureMode
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.UUID

class SaveCroppedBitmapCoroutine internal constructor(
    private val viewModel: KeyboardThemeEditorCropViewModel,
    private val bitmap: Bitmap,
    private val context: Context,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val resourceProvider = viewModel.resourceProvider
        val contentResolver = context.contentResolver

        var file: File? = null

        val createTempFile = try {
            File.createTempFile(
                UUID.randomUUID().toString(), ".png",
                context.cacheDir
            )
        } catch (e: IOException) {
            AppLogger.error(e.localizedMessage)
            null
        }

        if (createTempFile != null) {
            val fileProviderUri = FileProvider.getUriForFile(
                context, viewModel.resourceProvider
                    .getString(R.string.name_file_provider), createTempFile
            )

            try {
                // null when no output stream could be opened
                val written = contentResolver.openOutputStream(fileProviderUri, "w")?.use {
                        stream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                }
                // written is null only when openOutputStream returned null; a false result from
                // compress still leaves it non-null, so the file is kept.
                if (written != null) {
                    file = createTempFile
                }
            } catch (e: FileNotFoundException) {
                AppLogger.error(e.localizedMessage)
            }
        }

        val savedFile = file
        if (savedFile != null) {
            val absolutePath = savedFile.absolutePath
            viewModel.singleEvent.sendEvent(
                scope, KeyboardThemeEditorCropViewModel.Event.OpenEditor(absolutePath)
            )
            val state = viewModel.state.value
            var gestureMode: GestureMode
            // Zoom outranks move: zoomed and moved together gives ZOOM, moved alone gives MOVE,
            // and neither gives NONE.
            if (!state.isZoomed && !state.isMoved) {
                gestureMode = GestureMode.NONE
            } else if (!state.isZoomed && state.isMoved) {
                gestureMode = GestureMode.MOVE
            } else {
                gestureMode = GestureMode.ZOOM
            }
            viewModel.analytic.logEvent(
                ThemeMakerBackgroundCustomizeSuccessEvent(gestureMode)
            )
        }
    }
}
