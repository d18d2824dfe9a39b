/*
 * Passes each emitted settings list to the view's adapter, which diffs it against the shown list
 * on a background thread and then updates only the changed rows.
 */
package keyboard.settings.events

import settings.ui.SectionItem as KeyboardSettingsItemUi
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.KeyboardSettingsView

class SettingsListCallback(val settingsView: KeyboardSettingsView) :
        Function1<List<KeyboardSettingsItemUi>, Unit> {

    override operator fun invoke(list: List<KeyboardSettingsItemUi>) {
        settingsView.settingOptionsAdapter.submitList(list)
    }
}
