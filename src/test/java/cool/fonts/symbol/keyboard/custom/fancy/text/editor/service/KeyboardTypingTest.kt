package cool.fonts.symbol.keyboard.custom.fancy.text.editor.service

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 3: the input method started as Android starts it (service created, input view built, input
 * started on an editor's connection) types the letters of the keys that are pressed: shift gives one
 * capital, space a space, and delete takes back the last letter.
 */
@RunWith(RobolectricTestRunner::class)
class KeyboardTypingTest {

    @Test
    fun pressingKeysTypesTheirLettersIntoTheEditor() {
        val (editor, keyboard) = startKeyboard()
        pressCode(keyboard, -1)
        "Wind blowz".forEach { press(keyboard, it) }
        assertEquals("Wind blowz", editor.text.toString())

        pressCode(keyboard, -5)
        assertEquals("Wind blow", editor.text.toString())
    }
}
