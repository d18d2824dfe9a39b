package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import android.view.View
import androidx.lifecycle.viewModelScope

/**
 * The toolbar's back button: asks the settings view model to close the screen.
 */
class BackButtonClickListener(private val fragment: SettingsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(fragment.settingsViewModel) {
            viewModelScope.sendEvent(SettingsViewModel.Event.CloseScreen)
        }
    }
}
