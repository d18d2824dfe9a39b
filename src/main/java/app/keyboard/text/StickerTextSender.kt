/*
 * Renders styled text into a WebP sticker and delivers it to the current editor. The text is laid
 * out with a StaticLayout and drawn on a bitmap at least half a display dimension wide. The bitmap
 * is written to a uniquely named cache file exposed through FileProvider. If the editor declares
 * image/webp, the sticker is committed through commitContent; otherwise it is handed to the media
 * input manager. Afterwards the sticker edit text is cleared on the main thread and a learnWord
 * call is queued. A failure to create or write the file returns early and skips delivery and
 * cleanup alike.
 */
package app.keyboard.text

import android.content.ClipDescription
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.text.Layout
import android.text.StaticLayout
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputContentInfo
import androidx.core.content.FileProvider
import androidx.core.view.inputmethod.EditorInfoCompat
import app.welrivia.PackageAllowlist
import app.welrivia.StickerTextBuildParams
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.inputview.WelriViaEditText
import app.media.presentation.MediaInputManagerImpl.MediaInput.StickerText
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

internal class StickerTextSender(
    private val manager: TextInputManagerImpl,
    private val params: StickerTextBuildParams,
) {
    suspend fun send() {
        val service = manager.service
        val applicationContext = service.applicationContext
        val packagesIgnoringNightMode = PackageAllowlist.packageNames
        val text = params.text
        val textPaint = params.textPaint
        val maxLineWidthPx = params.maxLineWidth
        val lineHeightPx = params.lineHeight
        val editorPackageName = params.editorPackageName
        AppLogger.d("[WelriVia] create cached .webp with styled text from $editorPackageName with params=$params")

        val density = applicationContext.resources.displayMetrics.density
        // The base width is half of heightPixels in landscape and half of widthPixels otherwise; a
        // 1080x2400 portrait screen gives 540.
        val width = if (applicationContext.resources.configuration.orientation ==
            Configuration.ORIENTATION_LANDSCAPE
        ) {
            applicationContext.resources.displayMetrics.heightPixels / 2
        } else {
            applicationContext.resources.displayMetrics.widthPixels / 2
        }

        // The text is white only in system night mode and only when the editor is not this app
        // itself; otherwise it is black.
        val isNightMode = isNightMode(applicationContext) && !(applicationContext.packageName == params.editorPackageName)
        val textColor = if (isNightMode) Color.WHITE else Color.BLACK
        textPaint.color = textColor

        // Create a StaticLayout
        val staticLayout = StaticLayout.Builder.obtain(
            text,
            0,
            text.length,
            textPaint,
            maxLineWidthPx
        )
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE)
            .setJustificationMode(Layout.JUSTIFICATION_MODE_NONE)
            .setUseLineSpacingFromFallbacks(true)
            .build()

        // This is 8dp in pixels: at density 2.75 it is 22f, and it is truncated to 22 where an int
        // is needed.
        val extraMarginPx = 8 * density
        // The width never drops below the base width. With base 540 and margin 22, a layout 400
        // wide gives 562, and one 700 wide gives 722.
        val newWidth = staticLayout.width.let {
            if (it < width) {
                width
            } else {
                it
            }
        } + extraMarginPx.toInt()
        // The height is capped at lineCount times lineHeight, then gets the margin plus one more
        // line. Three 50px lines with a layout height of 160 give 150+22+50=222.
        val newHeight = staticLayout.height.let {
            val lineHeight = staticLayout.lineCount * lineHeightPx
            if (it > lineHeight) lineHeight else it
        } + extraMarginPx.toInt() + lineHeightPx

        AppLogger.d("[WelriVia] create bitmap $newWidth-${newHeight}, lineCountValue=${staticLayout.lineCount}, staticLayout.height=${staticLayout.height}")

        // Create the bitmap and draw onto it
        val bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Only editors in PackageAllowlist get an opaque background, black or white by system
        // night mode alone, ignoring the editor check above. All others get a transparent sticker.
        val bgColor = if (editorPackageName in packagesIgnoringNightMode) {
            if (isNightMode(applicationContext)) {
                Color.BLACK
            } else {
                Color.WHITE
            }
        } else {
            Color.TRANSPARENT
        }
        canvas.drawColor(bgColor)
        if (maxLineWidthPx < width) {
            canvas.translate(width - maxLineWidthPx - extraMarginPx, 0f)
        }
        staticLayout.draw(canvas)

        val resolver = applicationContext.applicationContext.contentResolver
        // A random UUID names each file, so every send writes a new one. An IOException is logged
        // and ends send.
        val uri: Uri = try {
            val tempImage = File.createTempFile(
                UUID.randomUUID().toString(),
                ".webp",
                applicationContext.cacheDir
            )
            FileProvider.getUriForFile(
                applicationContext,
                applicationContext.getString(R.string.name_file_provider),
                tempImage
            )
        } catch (e: IOException) {
            AppLogger.e(e.localizedMessage)
            return
        }
        // A null stream or a FileNotFoundException also ends send. SDK 30 and later write
        // WEBP_LOSSLESS; older versions write WEBP at quality 100.
        try {
            (resolver.openOutputStream(uri, "w") ?: return).use { stream ->
                bitmap.compress(
                    if (android.os.Build.VERSION.SDK_INT >= 30)
                        Bitmap.CompressFormat.WEBP_LOSSLESS else Bitmap.CompressFormat.WEBP,
                    100,
                    stream
                )
            }
        } catch (e: FileNotFoundException) {
            AppLogger.e(e.localizedMessage)
            return
        }

        val mediaInputManager = service.mediaInputManager
        // The labeled block lets a commit attempt, whether it succeeds or fails, skip the
        // sendMedia fallback while still reaching the cleanup below.
        run sendStickerText@{
            val mediaService = mediaInputManager.service
            AppLogger.d("[IMEFlow][WelriVia] sendStickerText activeEditor=${mediaService.inputSession.editorInfo.packageName}")
            val currentEditorInfo: EditorInfo? = mediaService.inputSession.inputMethodService?.currentInputEditorInfo
            if (currentEditorInfo != null) {
                val contentMimeTypes = EditorInfoCompat.getContentMimeTypes(currentEditorInfo)
                // Only the first declared type that matches image/webp is acted on, and the loop
                // stops there.
                for (mimeType in contentMimeTypes) {
                    // The editor accepts images: commit the sticker directly
                    if (ClipDescription.compareMimeTypes(mimeType, "image/webp")) {
                        val inputSession = mediaService.inputSession
                        val description = ClipDescription("", arrayOf("image/webp"))
                        val info = InputContentInfo(uri, description, null)
                        val connection: InputConnection? = inputSession.currentInputConnection()
                        var committed = false
                        // The commit grants read permission on the content URI. Without a
                        // connection or editor info it counts as not committed.
                        if (connection != null && inputSession.inputMethodService?.currentInputEditorInfo != null) {
                            committed = connection.commitContent(
                                info,
                                InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION,
                                null
                            )
                        }
                        // A rejected commit shows a not-supported toast on the main dispatcher and
                        // does not fall back to sendMedia.
                        if (committed) {
                            mediaInputManager.trackStickerText(text.toString(), "insert")
                        } else {
                            withContext(mediaInputManager.dispatchers.main()) {
                                mediaInputManager.showNotSupportedToast()
                            }
                        }
                        return@sendStickerText
                    }
                }
            }
            // Reached when there is no editor info or no declared type matches image/webp.
            mediaInputManager.sendMedia(
                StickerText(
                    stickerUri = uri,
                    textContent = text.toString()
                )
            )
        }

        // Clearing the edit text touches a view, so it runs on the main dispatcher.
        withContext(Dispatchers.Main) {
            manager.stickerFontInputView?.let { view ->
                WelriViaEditText.clearText(view.binding.etStickerText)
            }
        }
        manager.runTextTask {
            manager.predictiveEngine.learnWord("onSendWelriViaText")
        }
    }
}
