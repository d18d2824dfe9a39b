/*
 * Maps a key event's action to a code: down gives 2, up gives 1, anything else 0.
 */
package app.input.keys

import android.view.KeyEvent

object KeyActionClassifier {
    fun classifyAction(event: KeyEvent): Int {
        return when (event.action) {
            KeyEvent.ACTION_DOWN -> 2
            KeyEvent.ACTION_UP -> 1
            else -> 0
        }
    }
}
