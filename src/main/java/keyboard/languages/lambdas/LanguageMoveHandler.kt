package keyboard.languages.lambdas

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.languages.KeyboardSettingsLanguagesFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.languages.KeyboardSettingsLanguagesViewModel
import java.util.Collections

internal class LanguageMoveHandler(
    private val fragment: KeyboardSettingsLanguagesFragment
) : (Any?, Any?) -> Any? {

    override fun invoke(from: Any?, to: Any?): Any? {
        val fromPosition = from as Int
        val toPosition = to as Int
        with(fragment.viewModel.value as KeyboardSettingsLanguagesViewModel) {
            with(mutableStateFlow) {
                // Compare-and-set loop: if the state changed between read and write, it retries
                // with the fresh state.
                while (true) {
                    val oldState = value
                    val newItems = oldState.items
                    // Swaps inside the list returned by items, so that list must be mutable. A
                    // swap matches notifyItemMoved only for adjacent positions.
                    Collections.swap(newItems, fromPosition, toPosition)
                    if (compareAndSet(oldState, KeyboardSettingsLanguagesViewModel.ViewState(items = newItems))) {
                        break
                    }
                }
            }
            // Saved after the state update, so the new order is what gets persisted.
            persistLanguages()
        }
        fragment.dragAndDropAdapter2.notifyItemMoved(fromPosition, toPosition)
        return Unit
    }
}
