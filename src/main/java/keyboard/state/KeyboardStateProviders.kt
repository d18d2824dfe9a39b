package keyboard.state

import app.keyboard.text2.KeyboardLayout

/** Caps lock is on (shift was locked). */
fun interface CapsLockState {
    operator fun invoke(): Boolean
}

/** The keyboard currently shown, or null before one is computed. */
fun interface ComputedKeyboardGetter {
    operator fun invoke(): KeyboardLayout?
}

/** The label the space key shows (the active language). */
fun interface SpaceLabelProvider {
    operator fun invoke(): String
}
