/*
 * Submits a new list to the fragment's second drag-and-drop adapter. The unchecked cast only
 * verifies that the argument is a List, not its element type.
 */
package keyboard.languages.lambdas

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.languages.KeyboardSettingsLanguagesFragment
import settings.ui.DragDropItemUi

internal class LanguageListUpdater(private val fragment: KeyboardSettingsLanguagesFragment) :
    (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(items: Any?): Any? =
        fragment.dragAndDropAdapter2.submitList(items as List<DragDropItemUi>)
}
