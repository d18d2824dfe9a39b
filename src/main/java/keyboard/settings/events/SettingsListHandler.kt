/*
 * Passes each new list of Latin layout items straight to the settings view's adapter, which diffs
 * it against the rows already shown.
 */
package keyboard.settings.events

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.KeyboardSettingsView
import settings.ui.LatinLayoutItemUi

class SettingsListHandler(

    private val settingsView: KeyboardSettingsView
) : (List<LatinLayoutItemUi>) -> Unit {

    override fun invoke(items: List<LatinLayoutItemUi>) {
        settingsView.latinLayoutAdapter.submitList(items)
    }
}
