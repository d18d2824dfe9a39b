package cool.fonts.symbol.keyboard.custom.fancy.text.editor.service

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 3: the input method started as Android starts it (service created, input view built, input
 * started on an editor's connection) types the letters of the keys that are pressed.
 */
@RunWith(RobolectricTestRunner::class)
class KeyboardTypingTest {

    @Test
    fun pressingKeysTypesTheirLettersIntoTheEditor() {
        val (editor, keyboard) = startKeyboard()
        press(keyboard, 'h')
        press(keyboard, 'i')

        assertEquals("hi", editor.text.toString())
    }
}
