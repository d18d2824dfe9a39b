/*
 * Watches the font library's selected-font status and, for each emitted id, loads that font and
 * rebuilds the active keyboard with it. run suspends for as long as the status flow keeps
 * emitting.
 */
package app.keyboard.text

import app.keyboard.font.RewardedFontItem
import app.keyboard.model.SelectedFontId
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class SelectedFontCollector(
    private val manager: TextInputManagerImpl,
) {
    suspend fun run() {
        manager.libraryLazy.value.status.collect(FontIdCollector(manager))
    }

    class FontIdCollector(
        private val manager: TextInputManagerImpl,
    ) : FlowCollector<SelectedFontId> {
        override suspend fun emit(value: SelectedFontId) {
            loadFont(value.value)
        }

        private suspend fun loadFont(id: Int) {
            // Only the first value of the font flow is read. A null font returns early and leaves
            // currentFontInfo, the flag and the keyboard unchanged.
            val newFont = manager.libraryLazy.value.fontFlow(id).first() ?: return
            manager.currentFontInfo = RewardedFontItem(newFont)
            manager.activeState().setFlag(0x1000000000, false)
            manager.setActiveKeyboard(
                mode = manager.currentKeyboardMode(),
                fontId = manager.service.session.current().id(),
                force = true,
            )
        }
    }
}
