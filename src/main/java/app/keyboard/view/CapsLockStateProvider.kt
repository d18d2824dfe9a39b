package app.keyboard.view

import app.keyboard.compose.ComponentLocator

/**
 * Returns the caps hint state of the keyboard the view belongs to, or null when caps are off.
 */
class CapsLockStateProvider(private val view: TextKeyboardView) : () -> String?
{

    override fun invoke(): String?
    {
        return with(TextKeyboardView)
        {
            val flags = ComponentLocator.locate(view).getImeOptions()

            // The 512 flag is checked first, so "capslock" wins when both flags are set.
            when {
                flags.hasFlag(512L) -> "capslock"
                flags.hasFlag(256L) -> "caps"
                else              -> null
            }
        }
    }
}
