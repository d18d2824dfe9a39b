package app.runnables

import android.content.Context
import android.graphics.Bitmap
import com.inmobi.media.E0
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.view.crop_view.CropLayout

/**
 * taskType 0 passes payload to E0.a with target as a Context; any other value treats target as a
 * CropLayout and payload as a Bitmap.
 */
class CallbackRunnable(
    val taskType: Int,
    val target: Any,
    val payload: Any,
) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> E0
                .a(target as Context, payload as E0)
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
