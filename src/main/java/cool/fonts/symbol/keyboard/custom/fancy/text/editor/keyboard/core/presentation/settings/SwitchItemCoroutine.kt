package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings

import analytics.events2.KeyboardLanguageChosenEvent
import kotlinx.coroutines.flow.update
import settings.ui.DragDropItemUi

internal class SwitchItemCoroutine(
    private val presenter: KeyboardSettingsPresenter,
    private val item: DragDropItemUi,
) {
    operator fun invoke() {
        // Rows are matched by itemId, so a changed copy of the item still finds its row.
        val updatedItems = presenter.stateHolder.flow.value.items.map { itemState ->
            if (itemState.itemId == item.itemId) {
                itemState.copyWithEnabled(!item.isEnabled)
            } else {
                itemState
            }
        }

        presenter.mutableState.update {
            it.copy(items = updatedItems)
        }

        // Reports the same flipped value written above.
        KeyboardLanguageChosenEvent(
            languageName = item.itemId,
            enabled = !item.isEnabled,
        ).let {
            presenter.analytics.track(it)
        }

        presenter.updateView()
    }
}
