/*
 * Draws a single Key onto a Canvas, with a TextKeyView supplied.
 */
package app.keyboard.presentation

import android.graphics.Canvas
import app.keyboard.text2.Key
import app.keyboard.text2.TextKeyView

interface KeyRenderer {
    fun draw(canvas: Canvas, key: Key, keyView: TextKeyView)
}
