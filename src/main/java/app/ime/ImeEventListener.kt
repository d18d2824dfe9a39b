/*
 * Declares callbacks for input-method events such as binding, visibility, configuration and
 * selection changes. Every method has an empty default body, so an implementer overrides only the
 * events it handles.
 */
package app.ime

import android.content.res.Configuration
import app.keyboard.compose.TextSelection
import app.ui.binding.InputBinding
import keyboard.service.KeyboardInputHandler

interface ImeEventListener {
    fun onBindingChanged(binding: InputBinding) {}
    fun onFinish() {}
    fun onKeyboardVisibilityChanged(visible: Boolean) {}
    fun onInstanceChanged(instance: KeyboardInputHandler, candidatesUpdated: Boolean) {}
    fun onConfigurationChanged(newConfig: Configuration) {}
    fun onCreate() {}
    fun onDestroy() {}
    fun onReset() {}
    fun onSelectionUpdated(oldSel: TextSelection, newSel: TextSelection, candidate: TextSelection) {}
}
