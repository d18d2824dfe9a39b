package cool.fonts.symbol.keyboard.custom.fancy.text.editor.service

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.keyboard.layout.KeyboardScript
import app.keyboard.view.TextKeyboardView
import app.state.Library
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive.SuggestionView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Suggestions: while a word is typed the suggestion strip offers words of the keyboard's dictionary
 * (assets/ime/dict) from the keyboard's first start on (the dictionary follows the active language), and a
 * tapped suggestion takes the typed word's place in the editor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class KeyboardSuggestionsTest {

    @Test
    fun tappedDictionarySuggestionReplacesTheTypedWord() {
        val (editor, keyboard) = startKeyboardInPlainFont()
        "two teh".forEach { press(keyboard, it) }

        // The space ends the first word. The strip's first slot shows the second word alone, the second slot a word
        // of the dictionary: both are awaited, so the strip is the one of the whole typed word (predictions run
        // behind the keys on their own thread).
        val strip = find(keyboard.rootView) { it is SuggestionView }!!
        val dictionary = JSONObject(RuntimeEnvironment.getApplication().assets.open("ime/dict/simple_dict_en.json").bufferedReader().readText())
        val (typed, slot) = texts(strip)
        awaitUntil { typed.text.toString() == "teh" && dictionary.has(slot.text.toString()) }
        val word = slot.text.toString()
        assertTrue("the strip offers a dictionary word for 'teh', not '$word'", typed.text.toString() == "teh" && dictionary.has(word) && slot.isShown)
        // The words stand side by side in the strip, each a whole line high.
        assertTrue("the slots stand in one row", typed.top == slot.top && typed.right <= slot.left && slot.height >= slot.lineHeight)

        touch(slot)
        awaitUntil { editor.text.toString() == "two $word" }
        assertEquals("the tapped suggestion replaces the typed word", "two $word", editor.text.toString())
    }

    @Test
    fun secondMisspeltWordIsAutoCorrectedToo() {
        val (editor, keyboard) = startKeyboardInPlainFont()
        val strip = find(keyboard.rootView) { it is SuggestionView }!!
        val (typed, slot) = texts(strip)
        // "teh" and a comma: the comma auto-corrects the word to the strip's preferred one (the editor keeps
        // what was typed; delete can take the correction back), and the strip hides (no next words). Then a
        // second "teh" and comma.
        "teh".forEach { press(keyboard, it) }
        awaitUntil { strip.isShown && typed.text.toString() == "teh" && slot.text.isNotEmpty() }
        val word = slot.text.toString()
        press(keyboard, ',')
        awaitUntil { !strip.isShown }
        "teh".forEach { press(keyboard, it) }
        awaitUntil { strip.isShown && typed.text.toString() == "teh" && slot.text.toString() == word }
        press(keyboard, ',')
        awaitUntil { !strip.isShown }

        // Delete right after the second comma takes back that word's correction (the strip offers the
        // corrected word again) instead of deleting the comma: the second word was corrected as the first.
        pressCode(keyboard, -5)
        awaitUntil { strip.isShown }
        assertEquals("the second 'teh,' is auto-corrected too: delete takes back its correction", word, typed.text.toString())
        assertEquals("teh,teh,", editor.text.toString())
    }

    private fun startKeyboardInPlainFont(): Pair<EditText, TextKeyboardView> {
        val koin = GlobalContext.get()
        // The app's first start (MainActivityViewModel.initialProcess) fills the font store from res/raw.
        runBlocking { koin.get<Library>().load() }
        val (editor, keyboard) = startKeyboard()
        // The font header saves the plain font (Standart, id 1 in res/raw/unicode_fonts.json) through the app's
        // Library; the keyboard predicts only in a letters font. The keyboard is rebuilt for it: its key views
        // show the keys of the new keyboard.
        val shown = keyViews(keyboard).map { it.key }
        koin.get<Library>().select(1, KeyboardScript.LTN)
        awaitUntil { keyViews(keyboard).none { it.key == null || it.key in shown } }
        return editor to keyboard
    }

    private fun texts(view: View): List<TextView> =
        if (view is TextView) listOf(view)
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
}
