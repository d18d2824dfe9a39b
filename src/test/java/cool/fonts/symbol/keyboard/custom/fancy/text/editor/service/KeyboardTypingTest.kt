package cool.fonts.symbol.keyboard.custom.fancy.text.editor.service

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The input method started as Android starts it (service created, input view built, input
 * started on an editor's connection) types the letters of the keys that are pressed: shift gives one
 * capital, space a space, and delete takes back the last letter.
 * The letters are drawn in the theme's text colour (not its key colour), and a function key
 * shows its icon without its name.
 */
@RunWith(RobolectricTestRunner::class)
class KeyboardTypingTest {

    @Test
    fun pressingKeysTypesTheirLettersIntoTheEditor() {
        val (editor, keyboard) = startKeyboard()
        val theme = keyboard.themeOf()
        val letter = keyViews(keyboard).first { it.key!!.computedData.code == 'a'.code }
        assertEquals("the letter's drawn colour is the theme's text colour",
            theme.resolve(Theme.Attr.KEY_LABEL).color, letter.labelPaint.color)
        val language = keyViews(keyboard).first { it.key!!.computedData.code == -210 }.key!!
        assertTrue("the language key draws its icon and no name: '${language.label}'", language.iconRes != null && language.label.isNullOrEmpty())

        pressCode(keyboard, -1)
        "Wind blowz".forEach { press(keyboard, it) }
        assertEquals("Wind blowz", editor.text.toString())

        pressCode(keyboard, -5)
        assertEquals("Wind blow", editor.text.toString())
    }
}
