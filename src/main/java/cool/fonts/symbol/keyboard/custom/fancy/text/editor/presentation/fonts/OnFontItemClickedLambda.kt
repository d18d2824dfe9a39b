/*
 * Decides what a font click does from the keyboard's install and connection state. If isClosed is
 * false, the install screen is opened. If the keyboard is connected, the font is selected and the
 * keyboard shown. Otherwise the font is kept as pending and a keyboard switch is requested.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts

import kotlinx.coroutines.CoroutineScope
import ui.fontdressing.FontDressingItemUi

class OnFontItemClickedLambda(
    private val viewModel: FontsDressingTabViewModel,
    private val fontItem: FontDressingItemUi,
) {
    operator fun invoke(coroutineScope: CoroutineScope) {

        if (!viewModel.keyboardInstallStateRepository.isClosed) {
            with(viewModel) { coroutineScope.sendEvent(FontsDressingTabViewModel.SettingsDevEvent.OpenInstallKeyboardScreen) }
        } else if (viewModel.keyboardInstallStateRepository.isConnected) {
            viewModel.unicodeFontInteractor.select(fontItem.fontId, fontItem.layoutGroup)
            with(viewModel) {
                coroutineScope.sendEvent(
                    FontsDressingTabViewModel.SettingsDevEvent.ShowKeyboard
                )
            }
        } else {
            // The font is stored before the event is sent, so it is already in place when the
            // switch screen is handled.
            viewModel.pendingFontItem = fontItem
            with(viewModel) { coroutineScope.sendEvent(FontsDressingTabViewModel.SettingsDevEvent.OpenSwitchKeyboard) }
        }
    }
}
