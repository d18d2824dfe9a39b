package cool.fonts.symbol.keyboard.custom.fancy.text.editor.service

import android.content.Context
import android.content.ContextWrapper
import android.inputmethodservice.InputMethodService
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import app.keyboard.text2.TextKeyView
import app.keyboard.view.TextKeyboardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import app.keyboard.layout.KeyboardScript
import app.state.Library
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Job 4: a unicode font chosen in the keyboard's font store makes the 'h' key type that font's glyph
 * (read from res/raw/unicode_fonts.json); a locked (rewarded) font types nothing in its glyphs.
 */
@RunWith(RobolectricTestRunner::class)
class FancyFontTypingTest {

    private fun startKeyboard(): Pair<EditText, TextKeyboardView> {
        val app = RuntimeEnvironment.getApplication()
        val editor = EditText(app)
        val info = EditorInfo().apply {
            inputType = InputType.TYPE_CLASS_TEXT
            packageName = app.packageName
        }
        val connection = editor.onCreateInputConnection(info)
        val controller = Robolectric.buildService(LatinIME::class.java)
        val ime = controller.get()
        // Android gives a service its own ContextImpl whose inflater builds views on the service; Robolectric
        // attaches the application's, so the service's inflater is handed in as Android's would be.
        val base = ime.baseContext
        ReflectionHelpers.setField(ContextWrapper::class.java, ime, "mBase", object : ContextWrapper(base) {
            override fun getSystemService(name: String): Any? =
                if (name == Context.LAYOUT_INFLATER_SERVICE) LayoutInflater.from(base).cloneInContext(ime)
                else base.getSystemService(name)
        })
        controller.create()
        ReflectionHelpers.callInstanceMethod<Any>(
            InputMethodService::class.java, ime, "doStartInput",
            ClassParameter.from(InputConnection::class.java, connection),
            ClassParameter.from(EditorInfo::class.java, info),
            ClassParameter.from(Boolean::class.javaPrimitiveType, false),
        )
        // As the system does (the window gets its token) and then when the editor asks for the keyboard: the window builds the input view,
        // starts it on the editor and is shown.
        ReflectionHelpers.callInstanceMethod<Any>(ime.window, "setToken", ClassParameter.from(IBinder::class.java, Binder()))
        ime.showWindow(true)
        repeat(3) { shadowOf(Looper.getMainLooper()).idle() }
        val inputView = ime.window.window!!.decorView

        val keyboard = find(inputView) { it is TextKeyboardView } as TextKeyboardView?
        assertNotNull("the input view holds a keyboard", keyboard)
        // Android's main looper runs on its own; here it is idled while the keyboard's background work
        // (layout on Dispatchers.IO, key images) hands its results back, until every key view has its key.
        var waits = 0
        while (keyViews(keyboard!!).let { it.isEmpty() || it.any { v -> v.key == null } } && waits++ < 2000) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return editor to keyboard
    }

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


    private fun press(keyboard: TextKeyboardView, letter: Char, container: ViewGroup) {
        val keyView = keyViews(keyboard).first { it.key?.computedData?.code == letter.code }
        val x = keyboard.left + keyView.left + keyView.width / 2f
        val y = keyboard.top + keyView.top + keyView.height / 2f
        val down = SystemClock.uptimeMillis()
        container.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        container.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun keyViews(keyboard: TextKeyboardView): List<TextKeyView> =
        (0 until keyboard.childCount).map { keyboard.getChildAt(it) }.filterIsInstance<TextKeyView>()

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }
}
