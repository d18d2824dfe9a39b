/*
 * Recomputes whether the sticker-font header is visible on every ImeState and writes the result
 * into the presenter's state.
 */
package welrivia.presenter

import app.ime.ImeHost
import app.keyboard.presentation.ImeState
import mode.KeyboardMode
import keyboardmode.KeyboardModeFlags
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import tabs.ExtendTab

class ImeStateCollector(private val view: ImeHost, private val presenter: StickerFontHeaderPresenter) : FlowCollector<ImeState> {
    override suspend fun emit(value: ImeState) {
        val state = view.getImeOptions()
        // Only the CHARACTERS, SYMBOLS, SYMBOLS2 and EDITING layouts allow the header.
        val canEnableBtn = state.run {
            keyboardMode == KeyboardMode.CHARACTERS || keyboardMode == KeyboardMode.SYMBOLS ||
                    keyboardMode == KeyboardMode.SYMBOLS2 || keyboardMode == KeyboardMode.EDITING
        }

        // Example: in a themes or settings tab whose previous tab was STICKER_FONTS, in CHARACTERS
        // mode with the flags enabled and no suggestions showing, the result is true; visible
        // suggestions make it false.
        val shouldShow = (value.activeTab == ExtendTab.STICKER_FONTS ||
            ((value.isThemesOrSettingsTab() && value.previousKeyboardTab == ExtendTab.STICKER_FONTS))) &&
            canEnableBtn && KeyboardModeFlags.isEnabled(state.imeOptions) &&
            !value.isSuggestionsVisible

        // copy changes only isVisible and keeps the fonts, selection and positions.
        presenter.stateFlow.update { current ->
            current.copy(isVisible = shouldShow)
        }
    }
}
