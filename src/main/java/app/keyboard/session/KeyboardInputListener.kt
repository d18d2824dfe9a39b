/*
 * Declares callbacks for selection and text changes, plus a getter that exposes a state flow.
 */
package app.keyboard.session

import kotlinx.coroutines.flow.StateFlow

interface KeyboardInputListener {

    fun onSelectionChanged(
        oldSelStart: Int,
        oldSelEnd: Int,
        newSelStart: Int,
        newSelEnd: Int,
        composingCount: Int
    )

    fun onTextChanged(): Unit?

    fun get(): StateFlow<*>
}
