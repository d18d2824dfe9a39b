/*
 * Holds at most one pending preview action as StateFlow state, which observers read through
 * sharedEvents.
 */
package app.keyboard.event

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PreviewViewModel : ViewModel() {

    val previewEvents: MutableStateFlow<UiAction?> = MutableStateFlow(null)
    val sharedEvents: StateFlow<UiAction?> = previewEvents.asStateFlow()

    fun openKeyboardPreview(previewId: String, categoryId: String) {
        val action = UiAction.KeyboardAction.OpenKeyboardPreview(previewId, categoryId)
        // Stores only while the value is null, so a second request is dropped until something
        // resets it.
        previewEvents.compareAndSet(null, action)
    }

}
