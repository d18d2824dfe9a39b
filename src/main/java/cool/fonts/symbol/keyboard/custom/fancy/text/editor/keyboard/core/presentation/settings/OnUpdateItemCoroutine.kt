package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings

import settings.ui.DragDropItemUi

internal class OnUpdateItemCoroutine(
    private val presenter: KeyboardSettingsPresenter,
    private val item: DragDropItemUi
) {
    suspend operator fun invoke() {
        // indexOf uses equality; an item missing from the list gives -1, which is still
        // dispatched.
        val index = presenter.stateHolder.flow.value.items.indexOf(item)

        presenter.suggestionRef.dispatch(
            KeyboardSettingsPresenter.SettingsAction.RollbackLanguageItemAction(
                itemIndex = index
            )
        )
    }
}
