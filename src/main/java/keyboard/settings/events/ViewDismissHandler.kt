/*
 * Either closes the keyboard settings view and notifies its event listener, or, for any nonzero
 * `$arity`, calls the captured no-argument function and returns its result. A cast throws when the
 * captured value has another type.
 */
package keyboard.settings.events

import android.view.View
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.KeyboardSettingsView

class ViewDismissHandler(private val `$capture`: Any?, private val `$arity`: Int) :
    (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? =
        when (`$arity`) {
            0 -> {
                val settingsView = `$capture` as KeyboardSettingsView
                val view = p1 as View
                settingsView.setShown(false)
                settingsView.eventListener.get()?.onClose()
                Unit
            }
            else -> (`$capture` as Function0<*>).invoke()
        }
}
