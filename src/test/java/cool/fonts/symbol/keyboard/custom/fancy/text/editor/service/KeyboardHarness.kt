package cool.fonts.symbol.keyboard.custom.fancy.text.editor.service

import android.content.Context
import android.content.ContextWrapper
import android.inputmethodservice.InputMethodService
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputConnection
import android.widget.EditText
import app.keyboard.text2.TextKeyView
import app.keyboard.view.TextKeyboardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

// The keyboard tests' start of the input method and their key presses.

/**
 * Starts LatinIME as Android does (service created, input started on an editor's connection, window
 * shown) and waits until every key view of its keyboard has its key.
 */
fun startKeyboard(): Pair<EditText, TextKeyboardView> {
    val app = RuntimeEnvironment.getApplication()
    val started = arrayOfNulls<LatinIME>(1)
    // As Android does, the editor reports its selection (and composing region) to the input method
    // once each edit is done.
    val editor = object : EditText(app) {
        var reported = 0 to 0
        var pending = false
        override fun onSelectionChanged(selStart: Int, selEnd: Int) {
            super.onSelectionChanged(selStart, selEnd)
            if (pending || started[0] == null) return
            pending = true
            Handler(Looper.getMainLooper()).post {
                pending = false
                val old = reported
                reported = selectionStart to selectionEnd
                started[0]!!.onUpdateSelection(old.first, old.second, selectionStart, selectionEnd,
                    BaseInputConnection.getComposingSpanStart(text), BaseInputConnection.getComposingSpanEnd(text))
            }
        }
    }
    val info = EditorInfo().apply {
        inputType = InputType.TYPE_CLASS_TEXT
        packageName = app.packageName
    }
    val connection = editor.onCreateInputConnection(info)
    val controller = Robolectric.buildService(LatinIME::class.java)
    val ime = controller.get()
    started[0] = ime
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

/**
 * Presses the key view that types [letter] once the keyboard shows it: the touch goes to [container] (the
 * keyboard itself, or a view that holds it, such as the container whose lock area lies over the keys) at
 * the key's position.
 */
fun press(keyboard: TextKeyboardView, letter: Char, container: ViewGroup = keyboard) = pressCode(keyboard, letter.code, container)

/** Presses the key view of the key with [code] (shift -1, delete -5, language -210 ...), as [press] does. */
fun pressCode(keyboard: TextKeyboardView, code: Int, container: ViewGroup = keyboard) {
    awaitUntil { keyViews(keyboard).any { it.key?.computedData?.code == code } }
    val keyView = keyViews(keyboard).first { it.key?.computedData?.code == code }
    val left = if (container === keyboard) 0 else keyboard.left
    val top = if (container === keyboard) 0 else keyboard.top
    val x = left + keyView.left + keyView.width / 2f
    val y = top + keyView.top + keyView.height / 2f
    val down = SystemClock.uptimeMillis()
    container.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    container.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

fun keyViews(keyboard: TextKeyboardView): List<TextKeyView> =
    (0 until keyboard.childCount).map { keyboard.getChildAt(it) }.filterIsInstance<TextKeyView>()

/** The first view under [view], itself included, that [match]es. */
fun find(view: View, match: (View) -> Boolean): View? {
    if (match(view)) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
    return null
}
