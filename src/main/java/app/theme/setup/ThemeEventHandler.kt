package app.theme.setup

import android.widget.Toast
import androidx.lifecycle.v_2
import app.keyboard.compose.ComponentLocator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.network.exceptions.NoNetworkException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.theme.KeyboardThemesView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.theme.KeyboardThemesPresenter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.ThemeSetupFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.ThemeSetupViewModel
import androidx.navigation.fragment.findNavController
import app.di2.ErrorDialogs
import app.di2.ErrorType

// Shared callback: kind 0 handles theme setup screen events, any other kind handles
// events of the keyboard themes view.
class ThemeEventHandler(
    val owner: v_2,
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                // For kind 0 the owner must be a ThemeSetupFragment; any other kind requires a
                // KeyboardThemesView.
                val fragment = owner as ThemeSetupFragment
                when (val event = o as ThemeSetupViewModel.Event) {
                    ThemeSetupViewModel.Event.Back -> fragment.findNavController().navigateUp()
                    is ThemeSetupViewModel.Event.Error -> {
                        val throwable = event.throwable
                        // Only NoNetworkException maps to the no-connection dialog. Every other
                        // throwable is shown as a content load failure.
                        val errorType = if (throwable is NoNetworkException) {
                            ErrorType.NO_INTERNET_CONNECTION
                        } else {
                            ErrorType.CONTENT_LOAD
                        }
                        // The retry callback is bound to the same fragment that shows the dialog.
                        ErrorDialogs.show(fragment, errorType, ErrorRetryCallback(fragment))
                    }
                }
            }
            else -> {
                val view = owner as KeyboardThemesView
                val event = o as KeyboardThemesPresenter.Event
                // OpenThemes is matched by equality and the other events by type. Any event that
                // matches none of them is ignored.
                if (event == KeyboardThemesPresenter.Event.OpenThemes) {
                    // The component is looked up from the view's context on each event and is not
                    // cached.
                    val component = ComponentLocator.fromContext(view.context)
                    component.inputHandler.openThemes(component.inputMethodService)
                } else if (event is KeyboardThemesPresenter.Event.OpenKeyboardDetailsPreview) {
                    val keyboardPreviewId = event.keyboardPreviewId
                    val component = ComponentLocator.fromContext(view.context)
                    component.inputHandler.openKeyboardDetailsPreview(component.inputMethodService, keyboardPreviewId)
                } else if (event is KeyboardThemesPresenter.Event.ShowError) {
                    // The event carries a string resource id, which is shown as a short toast in
                    // the view's context.
                    Toast.makeText(
                        view.context,
                        event.titleResId,
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
        }
    }
}
