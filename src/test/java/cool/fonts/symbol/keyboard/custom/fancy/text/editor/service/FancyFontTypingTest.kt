package cool.fonts.symbol.keyboard.custom.fancy.text.editor.service

import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import app.keyboard.layout.KeyboardScript
import app.state.Library
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 4: a unicode font chosen in the keyboard's font store makes the 'h' key type that font's glyph
 * (read from res/raw/unicode_fonts.json); a locked (rewarded) font types nothing in its glyphs.
 */
@RunWith(RobolectricTestRunner::class)
class FancyFontTypingTest {

    /** The font with this name in the app's own font data, with its glyph for a lower-case 'h'. */
    private fun fontData(name: String): Pair<JSONObject, String> {
        val app = RuntimeEnvironment.getApplication()
        val id = app.resources.getIdentifier("unicode_fonts", "raw", app.packageName)
        val json = JSONObject(app.resources.openRawResource(id).bufferedReader().readText())
        val fonts = json.getJSONArray("fonts")
        val font = (0 until fonts.length()).map { fonts.getJSONObject(it) }.first { it.getString("name") == name }
        return font to font.getJSONObject("values").getJSONArray("h").getString(0)
    }

    private fun chooseFontAndPressH(name: String): Pair<EditText, String> {
        // The app's first start (MainActivityViewModel.initialProcess) fills the font store from res/raw.
        val library = GlobalContext.get().get<Library>()
        kotlinx.coroutines.runBlocking { library.load() }
        val (editor, keyboard) = startKeyboard()
        val (font, glyph) = fontData(name)
        // The font header saves the chosen font through the app's Library (unicodeFontInteractor.select).
        val before = library.status.value
        library.select(font.getString("uid").toInt(), KeyboardScript.LTN)
        repeat(50) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        var waits = 0
        while (keyViews(keyboard).none { it.key?.computedData?.let { d -> d.code == 'h'.code && d.asString(false) == glyph } == true } && waits++ < 300) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The touch goes in where the user's finger does: to the keyboard's container, whose lock area
        // lies over the keys while a locked font is chosen.
        press(keyboard, 'h', keyboard.parent as ViewGroup)
        // The font store outlives this test; the font chosen before is chosen again for the tests after.
        library.select(before, KeyboardScript.LTN)
        repeat(20) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        return editor to glyph
    }

    @Test
    fun freeFontTypesItsGlyph() {
        val (font, _) = fontData("Bold")
        assertEquals("free", font.getString("unlock_type"))
        val (editor, glyph) = chooseFontAndPressH("Bold")
        assertNotEquals("h", glyph)
        assertEquals(glyph, editor.text.toString())
    }

    @Test
    fun lockedFontDoesNotType() {
        val (font, _) = fontData("Script")
        assertNotEquals("free", font.getString("unlock_type"))
        val (editor, glyph) = chooseFontAndPressH("Script")
        assertFalse(editor.text.toString().contains(glyph))
    }
}
