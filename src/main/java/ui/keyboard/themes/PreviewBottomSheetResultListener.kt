/*
 * Receives fragment results from the keyboard preview bottom sheet and turns them into actions on
 * the themes tab view model. The "install" action starts installing a theme. The "delete" action
 * sends an event that shows a delete confirmation for a user theme. Any other action string is
 * ignored.
 */
package ui.keyboard.themes

import android.os.Bundle
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.startInstallingKeyboardTheme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.startInstallingUserKeyboardTheme
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Handle preview bottomsheet actions
class PreviewBottomSheetResultListener(
    private val fragment: KeyboardThemesTabFragment
) : Function2<String, Bundle, Unit> {
    override fun invoke(key: String, bundle: Bundle) {
        // Results under any other key, or with no action string, return without effect.
        if (key != "KeyboardDetailsPreviewBottomSheetDialog.FragmentResultKey") return
        val action = bundle.getString("action") ?: return
        val viewModel = fragment.keyboardThemesViewModel

        when (action) {
            "install" -> {
                // If either id is missing, handling ends silently.
                val previewId = bundle.getString("preview_id") ?: return
                val categoryId = bundle.getString("category_id") ?: return

                // Installing the theme that is already selected is skipped, so neither the setup
                // event nor an install runs.
                if (viewModel.keyboardThemeInteractor.selectedThemeId.value == previewId) return

                // The keyboard setup opens while the keyboard is not yet enabled and selected.
                if (!viewModel.keyboardInstallStateRepository.isReady) {
                    // This event does not stop the install below, so both run while the keyboard
                    // is not ready.
                    viewModel.sendEvent(viewModel.viewModelScope, KeyboardThemesTabViewModel.Event.OpenKeyboardSetup)
                }

                // user theme category uses a different viewModel function
                if (categoryId == "custom_keyboard_category") {
                    // Installs are launched in the view model's scope, so they outlive this
                    // listener call and are cancelled when the view model is cleared.
                    viewModel.viewModelScope.launch { viewModel.startInstallingUserKeyboardTheme(previewId) }
                } else {
                    viewModel.viewModelScope.launch { viewModel.startInstallingKeyboardTheme(previewId, categoryId) }
                }
            }

            "delete" -> {
                val previewId = bundle.getString("preview_id") ?: return
                viewModel.sendEvent(
                    viewModel.viewModelScope,
                    KeyboardThemesTabViewModel.Event.ShowDeleteUserThemeConfirmation(previewId)
                )
            }
        }
    }
}
