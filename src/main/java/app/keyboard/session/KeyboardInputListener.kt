package app.keyboard.session

import app.fonts.util.h1_2

interface KeyboardInputListener {

    /**
     * Old and new selection bounds and the composing count arrive together.
     */
    fun onSelectionChanged(
        oldSelStart: Int,
        oldSelEnd: Int,
        newSelStart: Int,
        newSelEnd: Int,
        composingCount: Int
    )

    /**
     * Unit? allows an implementation to return null.
     */
    fun onTextChanged(): Unit?

    fun get(): h1_2
}
