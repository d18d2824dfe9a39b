/*
 * On click, lays out the editor preview again at the KEYBOARDS thumbnail aspect ratio. It then
 * draws the preview's background and content into a new ARGB_8888 bitmap. Finally it passes that
 * bitmap, with the fragment's context, to the view model's save action.
 */
package app.keyboard.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.thumbnails.ImageSize
import app.ui.binding2.ThemeEditorBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.KeyboardThemeEditorFragment
import kotlin.math.roundToInt
import logging.AppLogger

class PreviewCaptureClickListener(
    private val fragment: KeyboardThemeEditorFragment,
    private val binding: ThemeEditorBinding,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val previewSize = ImageSize.KEYBOARDS
        val ratio = previewSize.width.toDouble() / previewSize.height
        binding.preview.apply {
            // Width is the current height times the thumbnail's width/height ratio, rounded. For
            // example, a 2:1 ratio at height 300 gives 600.
            val newW = (height * ratio).roundToInt()
            measure(
                View.MeasureSpec.makeMeasureSpec(newW, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
            )
            // Placing the view at the origin with its exact measured size makes the bitmap below
            // match that size.
            layout(0, 0, measuredWidth, measuredHeight)
        }
        AppLogger.debug(
            "captureKeyboardPreviewBitmap: " +
                    "measuredWidth=${binding.preview.measuredWidth} " +
                    "measuredHeight=${binding.preview.measuredHeight}"
        )
        val b = Bitmap.createBitmap(
            binding.preview.measuredWidth,
            binding.preview.measuredHeight,
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(b)
        // Paints the background first, then draws the view over it.
        binding.preview.background?.draw(canvas)
        binding.preview.draw(canvas)
        fragment.viewModel.onSaveAction(b, fragment.requireContext())
    }
}
