package lifecycle

import android.content.res.Configuration
import app.keyboard.compose.TextSelection
import databinding.InputWindowBinding
import keyboard.service.KeyboardInputHandler

/**
 * Receives the input method's lifecycle from the keyboard host (KeyboardServiceImpl), to which
 * it is added with addLifecycleListener.
 */
interface ImeLifecycleListener {
    fun onCreate()
    fun onInitializeInputUi(binding: InputWindowBinding)
    fun onStartInputView(instance: KeyboardInputHandler, restarting: Boolean)
    fun onUpdateSelection(oldSel: TextSelection, newSel: TextSelection, candidate: TextSelection)
    fun onFinishInputView(finishingInput: Boolean)
    fun onWindowShown()
    fun onWindowHidden()
    fun onConfigurationChanged(newConfig: Configuration)
    fun onDestroy()
}
