/*
 * Turns presenter events from a ThemesBottomSheetView into actions on the input method. OpenThemes
 * hides the banner and OpenCreateTheme destroys it, both through the IME component found from the
 * view's context. ShowError shows a short toast, and any other event is ignored.
 */
package keyboard.themes

import android.widget.Toast
import app.keyboard.compose.ComponentLocator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.theme.KeyboardThemesPresenter.PresenterEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.theme.ThemesBottomSheetView

class ThemeEventHandler(val view: ThemesBottomSheetView) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val event = p1 as PresenterEvent

        when (event) {
            PresenterEvent.OpenThemes -> {
                val root = view.context
                // The component is looked up again for each event, and its InputMethodService is
                // passed back to the input handler.
                val component = ComponentLocator.imeService(root)
                component.getInputHandler().hideBanner(component.getInputMethodService())
            }

            PresenterEvent.OpenCreateTheme -> {
                val root = view.context
                val component = ComponentLocator.imeService(root)
                component.getInputHandler().destroyBanner(component.getInputMethodService())
            }

            is PresenterEvent.ShowError -> {
                // The toast text comes from the string resource id in the event.
                Toast.makeText(view.context, event.titleResId, Toast.LENGTH_SHORT).show()
            }

            else -> {}
        }
        return Unit
    }
}
