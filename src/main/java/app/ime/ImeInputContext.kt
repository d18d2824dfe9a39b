/*
 * Declares the editor-facing input context. Its companion has helpers that turn a three-bit flag
 * word into the shift, caps-lock and function arguments of getFlagsMask.
 */
package app.ime

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import app.keyboard.compose.TextSelection
import app.keyboard.presentation.ImeOptionFlags
import keyboard.service.KeyboardInputHandler

interface ImeInputContext {
    companion object {
        @JvmStatic
        fun checkFlags(handler: KeyboardInputHandler, keyCode: Int, flags: Int): Boolean {
            // The handler is used as the input context here. With the constant 7 all three bits
            // are set, so computeFlags passes false for shift, caps lock and function. The key
            // then goes to sendRepeatedKey with that mask and 1 as the last argument.
            return handler.sendRepeatedKey(keyCode, computeFlags(handler, false, 7), 1)
        }

        // A set bit in flags turns the matching argument off
        @JvmStatic
        fun computeFlags(
            inputContext: ImeInputContext,
            isLongPress: Boolean,
            flags: Int
        ): Int {
            // Example: flags 2 with isLongPress true gives shift true, caps lock false and
            // function true. Function is false whenever isLongPress is false.
            return inputContext.getFlagsMask(
                (flags and 1) == 0,
                (flags and 2) == 0,
                (flags and 4) == 0 && isLongPress
            )
        }
    }

    fun refresh()
    val keyboardModel: ImeOptionFlags
    val editorInfo: EditorInfo
    var selection: TextSelection
    fun getFlagsMask(shiftState: Boolean, capslockState: Boolean, functionState: Boolean): Int
    fun commitText(text: String, sign: Boolean): Boolean
    val inputConnection: InputConnection?
    fun isShowingCandidates(): Boolean
    val packageName: String

}
