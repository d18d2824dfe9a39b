/*
 * Handles a drag move of a language row. It swaps the two positions in the view model's item list
 * and publishes the result through a compare-and-set retry loop. It then tells the view model the
 * data changed and notifies the adapter so the row animates into its new place.
 */
package keyboard.languages.lambdas

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.languages.KeyboardSettingsLanguagesFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.languages.KeyboardSettingsLanguagesViewModel
import java.util.Collections

internal class LanguageMoveHandler(
    private val fragment: KeyboardSettingsLanguagesFragment
) : (Int, Int) -> Unit {

    override fun invoke(fromPosition: Int, toPosition: Int) {
        with(fragment.viewModel) {
            with(stateFlow) {
                while (true) {
                    val oldState = value
                    val newItems = oldState.items
                    // Both positions must be valid indices, or Collections.swap throws
                    // IndexOutOfBoundsException.
                    Collections.swap(newItems, fromPosition, toPosition)
                    if (compareAndSet(oldState, KeyboardSettingsLanguagesViewModel.ViewState(items = newItems))) {
                        break
                    }
                }
            }
            onChangeData()
        }
        fragment.dragAndDropAdapter.notifyItemMoved(fromPosition, toPosition)
    }
}
