/*
 * Handles a language enable toggle while keeping at least one language enabled. An item not
 * flagged enabled is always switched. Switching off goes through only while more than one item is
 * enabled: with two enabled, the first switch-off passes and the second is refused. A refusal
 * sends a rollback effect carrying the item's index in the current list, so the UI can restore
 * that row.
 */
package keyboard.languages.lambdas

import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.languages.KeyboardSettingsLanguagesFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.languages.KeyboardSettingsLanguagesViewModel
import settings.ui.DragDropItemUi
import logging.AppLogger

internal class LanguageToggleHandler(
    private val fragment: KeyboardSettingsLanguagesFragment
) : (DragDropItemUi) -> Unit {

    override fun invoke(item: DragDropItemUi) {
        with(fragment.viewModel) {
            if (item.isEnabled.not()) {
                switchItem(item)
                return
            }
            val viewState = stateFlow.value
            val items = viewState.items
            if (items.count { it.isEnabled } > 1) {
                switchItem(item)
            } else {
                AppLogger.warn("can't switch off")
                // At least one language must stay enabled: revert the toggle in the list.
                effects.sendEvent(
                    viewModelScope,
                    KeyboardSettingsLanguagesViewModel.Effect.RollbackItemUi(
                        stateFlow.value.items.indexOf(
                            item
                        )
                    )
                )
            }
        }
    }
}
