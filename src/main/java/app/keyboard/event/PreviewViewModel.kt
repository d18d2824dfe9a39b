package app.keyboard.event

import androidx.lifecycle.x0_2
import app.fonts.util.h1_2
import app.fonts.util.h_2
import app.fonts.util.v1_2
import app.fonts.util.w1_2

class PreviewViewModel : x0_2() {

    /**
     * Starts at null, so collectors see null before any action and must skip it.
     */
    val previewEvents: v1_2<UiAction?> = w1_2.a(null)
    val sharedEvents: h1_2<UiAction?> = h_2.b(previewEvents)

    fun openKeyboardPreview(previewId: String, categoryId: String) {
        val action = UiAction.KeyboardAction.OpenKeyboardPreview(previewId, categoryId)
        previewEvents.a(null, action)
    }

}
