/*
 * Callback run when input starts or restarts on a field, with the field's connection and editor
 * info.
 */
package app.keyboard.text2

import android.view.inputmethod.EditorInfo
import app.welrivia.StickerInputConnection

interface KeyboardActionListener {
    fun onStartInput(
        inputConnection: StickerInputConnection?,
        info: EditorInfo?,
        restarting: Boolean
    )
}
