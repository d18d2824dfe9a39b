package settingsui

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.KeyboardSettingsView
import settings.ui.DragDropItemUi

/**
 * Renders the languages list of the settings panel: hands it to the languages adapter, which diffs
 * it against the rows it shows now.
 */
class LanguageSelectionHandler(
    private val settingsView: KeyboardSettingsView
) : (List<DragDropItemUi>) -> Unit {

    override fun invoke(items: List<DragDropItemUi>) {
        settingsView.languagesAdapter.submitList(items)
    }
}
