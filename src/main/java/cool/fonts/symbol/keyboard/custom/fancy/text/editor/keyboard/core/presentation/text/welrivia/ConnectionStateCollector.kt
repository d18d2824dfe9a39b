/*
 * Reacts to each keyboard UI state by checking whether the mode is STICKER_FONTS. If it is, the
 * collector connects the edit field to the keyboard service, focuses it and shows the view.
 * Otherwise it drops focus, tells the listener the connection is gone and hides the view.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

import mode.KeyboardMode

import service.keyboardService

import state.KeyboardUiState

/**
 * Shows the input and connects it to the keyboard while the sticker font panel is selected,
 * otherwise releases the connection and hides the view.
 */
class ConnectionStateCollector<T>(
    private val view: WelriViaInputView
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws ClassCastException for any emitted value that is not a KeyboardUiState,
        // whatever T is declared as.
        val connectionState = value as KeyboardUiState

        val selected = connectionState.mode == KeyboardMode.STICKER_FONTS
        val binding = view.binding
        if (selected) {
            binding.editText.connectionListener = keyboardService(view)
            WelriViaEditText.requestInputFocus(binding.editText)

            val text = binding.editText.text
            // The copy button is enabled only when the field already holds non-blank text on
            // selection.
            binding.ivCopyTextBtn.isEnabled = !text.isNullOrBlank()
        } else {
            val editText = binding.editText
            editText.clearFocus()
            editText.isFocusable = false
            editText.isFocusableInTouchMode = false
            // The listener hears about the null connection before it is detached, so it can stop
            // writing into the field.
            editText.connectionListener?.onInputConnectionChanged(null, null, true)
            binding.editText.connectionListener = null
        }

        view.visibility = if (selected) View.VISIBLE else View.GONE
    }
}
