/*
 * Function object that looks up GestureAndKeyboardPreferences from Koin through the owning service
 * each time it is called.
 */
package keyboard.service

import app.keyboard.preferences.GestureAndKeyboardPreferences
import org.koin.core.component.get

class EffectResolver(private val owner: KeyboardServiceImpl) : () -> GestureAndKeyboardPreferences {
    override fun invoke(): GestureAndKeyboardPreferences = with(owner) { get() }
}
