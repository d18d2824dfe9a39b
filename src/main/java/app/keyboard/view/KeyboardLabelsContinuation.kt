/*
 * Holds a key and its view so that the key's labels can later be computed, suspending, by the
 * view's gesture handler.
 */
package app.keyboard.view

import app.keyboard.text2.KeyLabels
import app.keyboard.text2.KeyModel

internal class KeyboardLabelsContinuation(
    private val textKeyboardView: TextKeyboardView,
    private val key: KeyModel,
) {
    suspend fun compute(): KeyLabels = textKeyboardView.gestureHandler.computeLabels(key)
}
