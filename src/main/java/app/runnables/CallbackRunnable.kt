package app.runnables

import android.content.Context
import android.graphics.Bitmap
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.view.crop_view.CropLayout

/**
 * Treats target as a CropLayout and payload as a Bitmap. (The InMobi branch R8 merged in here,
 * taskType 0 -> com.inmobi.media.E0, is left out: InMobi is not served.)
 */
class CallbackRunnable(
    val taskType: Int,
    val target: Any,
    val payload: Any,
) : Runnable {
    override fun run() {
        when (taskType) {
            else -> {
                // Wrong target or payload types fail with ClassCastException only when run, not
                // when constructed.
                val cropLayout = target as CropLayout
                val bitmap = payload as Bitmap
                // Hands the cropped bitmap to every registered listener.
                for (listener in cropLayout.listeners) {
                    listener.onCropped(bitmap)
                }
            }
        }
    }
}
