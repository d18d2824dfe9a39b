package app.keyboard.view

/** Caps is on for the next letter. */
fun interface CapsState {
    operator fun invoke(): Boolean
}
