package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts

import android.view.View
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.idleMainLooper
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * On a later start with the app's keyboard enabled and chosen, the main screen's fonts tab lists the
 * unicode fonts (res/raw/unicode_fonts); a tap on a free font selects it for the keyboard and the demo input
 * shows its hint in that font's letters; the input takes text and its clear button empties it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class FontsDressingTabTest {

    @Test
    fun fontsTabListsFontsAndDressesTheInputInTheTappedFont() = onFontsTabWithFont("Bold") { controller, tab ->
        val names = tab.fontsAdapter.currentList.map { it.fontName }
        println("fonts shown: $names")
        assertTrue("the tab lists the unicode fonts: $names", listOf("Standart", "Bold", "Script").all { it in names })
        assertEquals("Bold", tab.fontsAdapter.currentList.single { it.isSelected }.fontName)
        // The hint, letter by letter, in mathematical bold (a = U+1D41A); letters the font has no key for stay.
        val bold = controller.get().getString(R.string.fonts_dressing_input_hint).map {
            if (it in 'a'..'z') String(Character.toChars(0x1D41A + (it - 'a'))) else it.toString()
        }.joinToString(" ")
        val input = tab.binding.inputLayout.fontInputView
        assertEquals(bold, input.hint.toString())
        assertEquals(View.GONE, tab.binding.inputLayout.lockedFontGroup.visibility)
        // The tap also brings up the keyboard on the demo input (the tab's ShowKeyboard event).
        assertTrue(input.hasFocus())

        input.setText("hello")
        idleMainLooper()
        assertEquals(View.VISIBLE, tab.binding.inputLayout.clearInputBtn.visibility)
        touch(tab.binding.inputLayout.clearInputBtn)
        assertEquals("", input.text.toString())
    }
}
