package app.tutorial.bindings

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.SetupKeyboardFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.checkKeyboardStatus
import kotlinx.coroutines.launch

/**
 * A result handed back to the setup screen (the settings or the picker closed, the test chat
 * ended): the keyboard's state is read again and the next step shown.
 */
class WidgetsEventLambda(
    private val fragment: SetupKeyboardFragment,
    private val kind: Int,
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { viewModel.checkKeyboardStatus() }
    }
}
