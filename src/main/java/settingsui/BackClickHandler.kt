package settingsui

import android.view.View
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.KeyboardSettingsView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.SettingsViewModel
import kotlinx.coroutines.launch

/**
 * Back from a sub-screen of the settings panel: asks the view model to show the main list again.
 */
class BackClickHandler(
    private val settingsView: KeyboardSettingsView
) : View.OnClickListener {

    override fun onClick(view: View) {
        settingsView.settingsModel?.let { model ->
            model.scope.launch {
                model.events.send(SettingsViewModel.SettingsEvent.ChangeSettingsState(SettingsViewModel.SettingsScreen.MAIN))
            }
        }
    }
}
