/*
 * Looks up the given language item in the current state and sends a rollback event carrying its
 * position.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings

import settings.ui.DragDropItemUi

internal class OnUpdateItemCoroutine(
    private val presenter: SettingsViewModel,
    private val item: DragDropItemUi
) {
    suspend operator fun invoke() {
        // indexOf matches by equality and gives -1 when the item is absent.
        val index = presenter.state.value.languages.indexOf(item)

        presenter.events.send(
            SettingsViewModel.SettingsEvent.RollbackLanguageItemUi(
                position = index
            )
        )
    }
}
