/*
 * Deletes the user theme whose id it was built with when its dialog button is clicked.
 */
package ui.keyboard.themes

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabFragment
import kotlinx.coroutines.launch

// listen to theme delete confirmation
class ThemeDeleteConfirmListener(
    private val fragment: KeyboardThemesTabFragment,
    private val themeId: String,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val viewModel = fragment.keyboardThemesViewModel
        // The deletion is launched in the view model's scope, so it is not tied to the lifetime of
        // the dialog or the fragment.
        viewModel.viewModelScope.launch {
            viewModel.deleteUserTheme(themeId)
        }
    }
}
