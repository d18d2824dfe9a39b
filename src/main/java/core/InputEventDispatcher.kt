package core

import android.os.SystemClock
import app.keyboard.preferences.GestureAndKeyboardPreferences
import app.keyboard.text.TextInputManagerImpl
import app.keyboard.text2.KeyAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Receives the presses of the keyboard's keys and hands them to its listener (the text input
 * manager), which types them into the editor. It remembers which keys are held, the current and
 * the previous press, and repeats the keys listed in repeatableKeyCodes while they are held.
 */
class InputEventDispatcher private constructor(
    val preferences: GestureAndKeyboardPreferences,
    private val repeatableKeyCodes: IntArray,
) {
    class Press(val data: KeyAction, val timestamp: Long)

    var listener: TextInputManagerImpl? = null
    val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    private val pressedKeys = HashMap<Int, Job?>()

    var currentPress = Press(KeyAction.PLACEHOLDER, 0L)
        private set
    var lastPress = Press(KeyAction.PLACEHOLDER, 0L)
        private set

    fun isKeyPressed(code: Int): Boolean = pressedKeys.containsKey(code)

    fun onKeyDown(data: KeyAction) {
        lastPress = currentPress
        currentPress = Press(data, SystemClock.uptimeMillis())
        // A held repeatable key (delete, arrows) is typed again and again after the long-press
        // delay, until it is released.
        val repeatJob = if (data.code in repeatableKeyCodes) {
            scope.launch {
                delay(preferences.getDefault().longPressDelay)
                while (isActive) {
                    listener?.onInputKeyUp(data)
                    delay(REPEAT_INTERVAL_MS)
                }
            }
        } else null
        pressedKeys.put(data.code, repeatJob)?.cancel()
        listener?.onInputKeyDown(data)
    }

    fun onKeyUp(data: KeyAction) {
        val repeatJob = pressedKeys.remove(data.code)
        repeatJob?.cancel()
        listener?.onInputKeyUp(data)
    }

    fun onKeyCancel(data: KeyAction) {
        pressedKeys.remove(data.code)?.cancel()
        listener?.onInputKeyCancel(data)
    }

    /**
     * A key typed on its own, not by a press of its own (a popup key, a long-press action): it
     * leaves the held keys and the current press as they are.
     */
    fun onKeyInput(data: KeyAction) {
        listener?.onInputKeyDown(data)
        listener?.onInputKeyUp(data)
    }

    companion object {
        private const val REPEAT_INTERVAL_MS = 50L

        fun create(preferences: GestureAndKeyboardPreferences, repeatableKeyCodes: IntArray) =
            InputEventDispatcher(preferences, repeatableKeyCodes)
    }
}
