/*
 * Routes UI events, chosen by kind, from either the theme setup view model or the keyboard themes
 * presenter. Each event leads to navigation, an error alert, the input service banner or a toast.
 * The owner must be a ThemeSetupFragment for kind 0 and a KeyboardThemesView otherwise. A wrong
 * owner or event type fails at the cast.
 */
package app.theme.setup

import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import app.keyboard.compose.ComponentLocator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.network.exceptions.NoNetworkException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.theme.KeyboardThemesView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.theme.KeyboardThemesPresenter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.ThemeSetupFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.ThemeSetupViewModel
import androidx.navigation.fragment.findNavController
import common.ErrorType
import common.showErrorAlert

// Shared callback: kind 0 handles theme setup screen events, any other kind handles
// events of the keyboard themes view.
class ThemeEventHandler(
    val owner: LifecycleOwner,
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val fragment = owner as ThemeSetupFragment
                when (val event = o as ThemeSetupViewModel.UiEvent) {
                    ThemeSetupViewModel.UiEvent.NavigateBack -> fragment.findNavController().navigateUp()
                    is ThemeSetupViewModel.UiEvent.ShowContentError -> {
                        val throwable = event.throwable
                        // Only a NoNetworkException gets the no-internet alert; any other
                        // throwable is shown as a content load error.
                        val errorType = if (throwable is NoNetworkException) {
                            ErrorType.NO_INTERNET_CONNECTION
                        } else {
                            ErrorType.CONTENT_LOAD
                        }
                        // Closing the alert leaves the screen, as the icon pack setup screen does.
                        fragment.showErrorAlert(errorType) { fragment.findNavController().navigateUp() }
                    }
                }
            }
            else -> {
                val view = owner as KeyboardThemesView
                val event = o as KeyboardThemesPresenter.PresenterEvent
                // OpenThemes is matched by equality and the other two by type, and any other
                // presenter event does nothing.
                if (event == KeyboardThemesPresenter.PresenterEvent.OpenThemes) {
                    // The component is looked up from the view's context on each event. Its input
                    // method service is passed to both banner calls on its input handler.
                    val component = ComponentLocator.fromContext(view.context)
                    component.imeService.getInputHandler().hideBanner(component.imeService)
                } else if (event is KeyboardThemesPresenter.PresenterEvent.OpenKeyboardDetailsPreview) {
                    val keyboardPreviewId = event.keyboardPreviewId
                    val component = ComponentLocator.fromContext(view.context)
                    component.imeService.getInputHandler().setBannerText(component.imeService, keyboardPreviewId)
                } else if (event is KeyboardThemesPresenter.PresenterEvent.ShowError) {
                    // The title resource id from the event is shown as a short toast in the view's
                    // context.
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
