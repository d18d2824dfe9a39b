package cool.fonts.symbol.keyboard.custom.fancy.text.editor.service

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fonts.FontRepository
import app.fontheader.FontSectionAdapter
import app.keyboard.view.TextKeyboardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.font.FontHeaderView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import entity.FontMetadataEntity
import font.mapping.UnicodeFontLoader
import font.menu.ui.FontMenuAdapter
import app.keyboard.layout.KeyboardScript
import app.state.Library
import keyboard.layout.convert.LayoutMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import settings.ui.ManagedSettingProperty

/**
 * A unicode font picked in the keyboard's font header makes the 'h' key type that font's glyph
 * (read from res/raw/unicode_fonts.json); a locked (rewarded) font types nothing in its glyphs and its
 * overlay tells how to unlock it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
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

    private fun chooseFontAndPressH(name: String, choose: (TextKeyboardView, JSONObject) -> Unit): Pair<EditText, String> {
        // The app's first start (MainActivityViewModel.initialProcess) fills the font store from res/raw.
        val library = GlobalContext.get().get<Library>()
        kotlinx.coroutines.runBlocking { library.load() }
        val (editor, keyboard) = startKeyboard()
        val (font, glyph) = fontData(name)
        val before = library.status.value
        choose(keyboard, font)
        // The keyboard is rebuilt for the font: its 'h' key shows the font's glyph.
        awaitUntil { keyViews(keyboard).any { it.key?.computedData?.let { d -> d.code == 'h'.code && d.asString(false) == glyph } == true } }
        // The touch goes in where the user's finger does: to the keyboard's container, whose lock area
        // lies over the keys while a locked font is chosen.
        press(keyboard, 'h', keyboard.parent as ViewGroup)
        // The font store outlives this test; the font chosen before is chosen again for the tests after.
        library.select(before, KeyboardScript.LTN)
        awaitUntil { library.status.value == before }
        return editor to glyph
    }

    @Test
    fun freeFontTypesItsGlyph() {
        val (font, _) = fontData("Bold")
        assertEquals("free", font.getString("unlock_type"))
        // The font is picked where a user picks it: in the font header over the keys, shown while the
        // suggestion strip has no words.
        val (editor, glyph) = chooseFontAndPressH("Bold") { keyboard, font ->
            val header = find(keyboard.rootView) { it is FontHeaderView } as FontHeaderView
            val list = header.binding.rvFontList
            fun row() = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { (list.getChildViewHolder(it) as FontSectionAdapter.SectionViewHolder).itemModel.fontId == font.getString("uid").toInt() }
            awaitUntil { header.isShown && row() != null }
            touch(row()!!)
        }
        assertNotEquals("h", glyph)
        assertEquals(glyph, editor.text.toString())
    }

    @Test
    fun anUpdateBringsTheStoredFontsInLineWithTheBundledOnes() {
        val koin = GlobalContext.get()
        val store = koin.get<FontRepository>()
        val bundled = runBlocking { listOf(R.raw.unicode_fonts, R.raw.unicode_fonts_ru).flatMap { koin.get<UnicodeFontLoader>().load(it) } }
        // The font store as an older version left it: no fonts version marked yet, "Bold" not in it, and a
        // font that is bundled no more.
        val bold = bundled.single { it.fontName == "Bold" }
        val retired = bold.copy(id = 999, fontName = "Retired", settingId = "retired-font-setting")
        runBlocking {
            store.saveFonts((bundled - bold + retired).map { FontMetadataEntity(it, LayoutMapper.toModel(ManagedSettingProperty(id = it.settingId))) })
        }
        // The start's font step (MainActivityViewModel.initialProcess) brings the store up to date.
        runBlocking { koin.get<Library>().load() }
        // Every bundled font is there and the retired one gone (the read fails if a font's setting row is missing).
        val stored = runBlocking { store.observeAllFonts().first() }
        assertEquals(bundled.map { it.fontName }.sorted(), stored.map { it.unicodeFont.fontName }.sorted())
    }

    @Test
    fun fontPickedInTheExpandedMenuTypesItsGlyph() {
        var keys: View? = null
        val (editor, glyph) = chooseFontAndPressH("Bold") { keyboard, font ->
            keys = keyboard
            val header = find(keyboard.rootView) { it is FontHeaderView } as FontHeaderView
            awaitUntil { header.isShown }
            // touch() misses the rotated expand button, so it is clicked.
            header.binding.btnExpandFonts.performClick()
            val list = keyboard.rootView.findViewById<View>(R.id.fontMenuView).findViewById<RecyclerView>(R.id.rvMenuFonts)
            fun row() = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { (list.getChildViewHolder(it) as? FontMenuAdapter.FontItemViewHolder)?.itemModel?.fontId == font.getString("uid").toInt() }
            awaitUntil { row()?.isShown == true }
            touch(row()!!)
        }
        assertEquals(glyph, editor.text.toString())
        assertTrue("the menu collapsed back to the keys", keys!!.isShown)
    }

    @Test
    fun lockedFontDoesNotType() {
        val (font, _) = fontData("Script")
        assertNotEquals("free", font.getString("unlock_type"))
        // The font header saves the chosen font through the app's Library (unicodeFontInteractor.select).
        var description: TextView? = null
        val (editor, glyph) = chooseFontAndPressH("Script") { keyboard, font ->
            GlobalContext.get().get<Library>().select(font.getString("uid").toInt(), KeyboardScript.LTN)
            description = keyboard.rootView.findViewById(R.id.tv_unlock_rewarded_banner_description)
            // The locked font's overlay tells how to unlock it.
            awaitUntil { description!!.isShown && description!!.text.isNotEmpty() }
        }
        assertFalse(editor.text.toString().contains(glyph))
        assertTrue("the overlay describes the unlock: '${description!!.text}'", description!!.text.contains("Watch a video"))
    }
}
