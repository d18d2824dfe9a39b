package chat.session

import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.thirdstep.KeyboardUserTestChatFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.thirdstep.KeyboardUserTestChatViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.thirdstep.closeTestScreen
import kotlinx.coroutines.launch

/**
 * Lets the Java click listener (SendMessageClickListener) reach the fragment's view model and
 * start the test screen's close steps on the background (io) dispatcher.
 */
object CloseTestScreenLauncher {
    @JvmStatic
    fun viewModelOf(fragment: KeyboardUserTestChatFragment): KeyboardUserTestChatViewModel = fragment.viewModel

    @JvmStatic
    fun launch(viewModel: KeyboardUserTestChatViewModel, withTest: Boolean) {
        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
            closeTestScreen(viewModel, withTest)
        }
    }
}
