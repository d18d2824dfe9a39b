/*
 * Scales the bitmap to the on-screen rectangle it occupies, cuts out the crop frame's pixels, and
 * posts the result to the layout through the handler; failures go straight to the layout's
 * listeners.
 */
package crop

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import app.runnables.CallbackRunnable
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.view.crop_view.CropLayout

class CropBitmapTask(
    private val bitmap: Bitmap,
    private val rect: Rect,
    private val cropFrame: RectF,
    private val handler: Handler,
    private val layout: CropLayout,
) : () -> Unit {
    override fun invoke() {
        val bitmap = bitmap
        val rect = rect
        val handler = handler
        val layout = layout

        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, rect.width(), rect.height(), false)

        val cropFrame = cropFrame
        // Frame offsets are taken relative to the rect's top-left because the scaled bitmap has
        // the rect's size; for example, rect left -100 and frame left 0 give x = 100.
        val x = (cropFrame.left - rect.left).toInt()
        val y = (cropFrame.top - rect.top).toInt()
        val width = cropFrame.width().toInt()
        val height = cropFrame.height().toInt()
        try {
            val croppedBitmap = Bitmap.createBitmap(scaledBitmap, x, y, width, height)
            handler.post(CallbackRunnable(1, layout, croppedBitmap))
        } catch (exception: Exception) {
            for (listener in layout.listeners) {
                listener.onFailure(exception)
            }
        }
    }
}
