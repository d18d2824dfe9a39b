/*
 * Toggles one language's enabled flag in the settings state, tracks the choice, then calls
 * onChangeData. Unlike the handlers beside it, invoke does not suspend.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings

import analytics.events2.KeyboardLanguageChosenEvent
import kotlinx.coroutines.flow.update
import settings.ui.DragDropItemUi

internal class SwitchItemCoroutine(
    private val presenter: SettingsViewModel,
    private val item: DragDropItemUi,
) {
    operator fun invoke() {
        presenter.state.update {
            val updatedItems = it.languages.map { itemState ->
                if (itemState.id == item.id) {
                    itemState.copyWithEnabled(!item.isEnabled)
                } else {
                    itemState
                }
            }
            it.copy(languages = updatedItems)
        }

        KeyboardLanguageChosenEvent(
            languageTag = item.id,
            enabled = !item.isEnabled,
        ).let {
            presenter.analyticInteractor.track(it)
        }

        presenter.onChangeData()
    }
}
