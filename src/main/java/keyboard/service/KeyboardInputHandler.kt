/*
 * Links an input-method service to the focused editor: it commits text, deletes, handles Enter and
 * sends synthetic key events through the service's current InputConnection. The connection is read
 * fresh on each access, and the commit, delete and key-sending methods return false or do nothing
 * when it is null. The handler keeps a selection, a composer built from itself, a history, and two
 * flags that the commit, delete and Enter paths clear. commitText sends simple cases through
 * commitWithMapping, which lets the active key mapping rewrite text before the cursor. Instances
 * come from fromEditorInfo, or from create when there is no editor info.
 */
package keyboard.service

import android.inputmethodservice.InputMethodService
import android.os.SystemClock
import android.view.InputDevice
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import animation2.WordPattern
import animation2.PreferenceEnums
import app.ime.ImeInputContext
import app.keyboard.compose.CachedInput
import app.keyboard.compose.TextSelection
import app.keyboard.history.ComposingHistory
import composer.ComposingStep as KeyMapping
import app.keyboard.presentation.ImeOptionFlags
import kotlinx.coroutines.runBlocking
import tabs.ExtendTab
import kotlin.coroutines.EmptyCoroutineContext

class KeyboardInputHandler(
    val inputService: InputMethodService?,
    override val packageName: String,
    val inputState: ImeOptionFlags,
    override val editorInfo: EditorInfo,
    val keyboardService: KeyboardServiceImpl
) : ImeInputContext {
    /**
     * Returns the same inputState object that was passed to the constructor.
     */
    override val keyboardModel: ImeOptionFlags
        get() = inputState
    /**
     * The composer receives this handler before the init block runs, so the init block can refresh
     * it from the editor straight away.
     */
    val composer = CachedInput(this)
    override var selection: TextSelection = TextSelection.DEFAULT
    val history = ComposingHistory()

    /**
     * When set, lets commitText insert a leading space even if fromKeyboard is false; commitText's
     * composing path, isShowingCandidates and performEnter clear it.
     */
    var autoSpaceActive = false
    var shiftPending = false

    init {
        // This runs during construction, before fromEditorInfo's apply block sets the real
        // selection, so selection is still TextSelection.DEFAULT here.
        composer.refreshFromEditor()
    }

    /**
     * Each requested modifier adds both its generic bit and its left-side bit. For example, shift
     * plus ctrl yields META_SHIFT_ON, META_SHIFT_LEFT_ON, META_CTRL_ON and META_CTRL_LEFT_ON;
     * sendRepeatedKey tests only the generic bits.
     */
    override fun getFlagsMask(ctrl: Boolean, alt: Boolean, shift: Boolean): Int {
        var flags = 0

        if (shift) flags = flags or (
                KeyEvent.META_SHIFT_ON or
                KeyEvent.META_SHIFT_LEFT_ON
                )

        if (ctrl) flags = flags or (
                (KeyEvent.META_CTRL_ON) or
                        (KeyEvent.META_CTRL_LEFT_ON)
                )

        if (alt) flags = flags or (
                (KeyEvent.META_ALT_ON) or
                        (KeyEvent.META_ALT_LEFT_ON)
                )

        return flags
    }

    override fun commitText(text: String, fromKeyboard: Boolean): Boolean {
        val connection = inputConnection ?: return false

        // While the themes or settings tab is active, nothing is committed and the method returns
        // false.
        val activeTab = PreferenceEnums.getPreference(inputState)
        val isFileInput =
            activeTab != ExtendTab.THEMES &&
                activeTab != ExtendTab.SETTINGS
        if (!isFileInput) return false

        // Space-aware commit, only if the field supports a composing region
        val isPassword =
            inputState.isPassword()
        val hasSelection = selection.hasSelection()
        val supportsRegion =
            inputState.hasFlag(262144L)
        // These cases skip composing handling and only report the success flag of the mapped
        // commit.
        if (isPassword || hasSelection || !supportsRegion)
            return commitWithMapping(text).first

        // Every branch of the when below reaches endBatchEdit, so the editor sees the finished
        // composing change, the optional space and the new text as one update.
        connection.beginBatchEdit()

        val isWord =
            WordPattern.wordRegex.containsMatchIn(text)

        // A space is added only when the cursor is past the start of the field and the character
        // before it is not already a space.
        val shouldSpace =
            (autoSpaceActive || fromKeyboard) &&
                    selection.start > 0 &&
                    getTextBeforeCursor(1) != " "

        when {
            // Example: after "hello" with the cursor at 5 and fromKeyboard true, matching text
            // gives "hello " plus the text left as composing.
            shouldSpace && isWord -> {
                connection.finishComposingText()
                connection.commitText(" ", 1)
                connection.setComposingText(text, 1)
            }

            !shouldSpace && isWord -> {
                connection.finishComposingText()
                // The mapping may rewrite the character, so the composing region is extended by
                // the length of the text actually committed. For example, a composer selection of
                // 3..3 with a one-character result gives the region 3..4.
                val committed = commitWithMapping(text).second
                val start = composer.selection.start
                val newEnd = composer.selection.end + committed.length

                connection.setComposingRegion(start, newEnd)
            }

            else -> {
                // Text that does not match wordRegex is committed plainly, after any open
                // composing word is closed.
                connection.finishComposingText()
                connection.commitText(text, 1)
            }
        }

        // Only this path clears the flags; the early returns leave them as they were.
        autoSpaceActive = false
        shiftPending = false

        connection.endBatchEdit()

        return true
    }

    fun deleteUnit(unit: DeleteUnit): Boolean {
        val input = inputConnection ?: return false
        val composing = composer.buffer.toString()

        // When the composer buffer is not empty, deletion is handled by
        // DeleteBeforeCursorCoroutine. runBlocking blocks the calling thread until it finishes,
        // and its result is cast to Boolean.
        if (!inputState.isPassword() && composing.isNotEmpty()) {
            val handler: DeleteBeforeCursorCoroutine =
                DeleteBeforeCursorCoroutine(
                    this,
                    unit,
                    composing,
                    input
                )
            return (runBlocking(EmptyCoroutineContext) {
                handler.invoke()
            }) as Boolean
        }

        return when (unit) {
            DeleteUnit.CHARACTERS ->
                ImeInputContext.checkFlags(
                    this,
                    KeyEvent.KEYCODE_DEL,
                    0b10
                )
            // Sends one DEL press whose meta state comes from computeFlags.
            DeleteUnit.WORDS ->
                sendRepeatedKey(
                    KeyEvent.KEYCODE_DEL,
                    ImeInputContext.computeFlags(this, false, 0b110),
                    1
                )
        }
    }

    enum class DeleteUnit { CHARACTERS, WORDS }

    /**
     * Clears both flags and then deletes. With a valid, non-empty selection in a non-password
     * field, committing "" goes through commitWithMapping, which replaces the selected text;
     * otherwise one character is deleted.
     */
    override fun isShowingCandidates(): Boolean {
        autoSpaceActive = false
        shiftPending = false
        if (!inputState.isPassword() && selection.isValid && selection.hasSelection()) {
            return commitText("", false)
        }
        return deleteUnit(DeleteUnit.CHARACTERS)
    }

    /** The editor's current selection. */
    fun selectionState(): TextSelection = selection

    /** The options of the editor the keys type into. */
    fun currentState(): ImeOptionFlags = inputState

    /** Text selected by a swipe from the delete key is deleted when the swipe ends. */
    fun commitSelection(): Boolean = isShowingCandidates()

    /**
     * Returns "" when there is no connection, when length is 0, when the selection is invalid or
     * in password fields. A length of -1 asks for everything before selection.start; other lengths
     * are capped to it, so a length of 10 with a start of 4 requests 4. A null reply becomes "".
     */
    fun getTextBeforeCursor(length: Int): String {
        val inputConnection = inputConnection
        if (inputConnection == null || length == 0 || !selection.isValid || inputState.isPassword()) return ""
        return if (length == -1) inputConnection.getTextBeforeCursor(
            selection.start,
            0
        )?.toString() ?: "" else inputConnection.getTextBeforeCursor(
            if (length > selection.start) selection.start else length,
            0
        )?.toString() ?: ""
    }

    /**
     * After re-evaluating, the composer's selection is marked as the composing region only when
     * the field has the flag and auto-compose is on; otherwise any composing text is finished.
     */
    override fun refresh() {
        composer.reevaluate()
        if (inputState.hasFlag(262144L)
            && inputState.isAutoComposeEnabled() ) {
            updateComposingRegion(composer.selection)
        } else {
            updateComposingRegion(null)
        }
    }

    /**
     * With a null inputService, as in create, this is always null.
     */
    override val inputConnection: InputConnection?
        get() = this.inputService?.currentInputConnection

    fun updateComposingRegion(sel: TextSelection?): Boolean {
        val input =
            inputConnection?: return false
        // A null or invalid selection finishes the composing text instead of setting a region.
        return if(sel?.isValid == true)
            input.setComposingRegion(
                sel.start,
                sel.end
            )
        else
            input.finishComposingText()
    }

    /**
     * Returns the success flag and the text actually committed. getValue throws if the active
     * mapping key is missing, and the cast throws if the value is not a KeyMapping.
     */
    fun commitWithMapping(text: String): Pair<Boolean, String> {
        val input = inputConnection
        if (input == null) return Pair(false, "")
        val keyboardRenderer =
            keyboardService.imeService.keyboardRenderer
        val mapping =
            keyboardRenderer.mappingState().mappings.getValue(
                keyboardRenderer.layoutState().activeMappingKey
            ) as KeyMapping
        // Only a single character goes through the mapping; empty or longer text is committed
        // unchanged, with the connection's own result.
        return if (text.length == 1) {
            input.beginBatchEdit()
            input.finishComposingText() // commit current word if any

            val result =
                mapping.appendChar(
                    getTextBeforeCursor(
                        mapping.readLength()
                    ).toString(),
                    text[0]
                )

            if(result.first != 0)
                input.deleteSurroundingText(result.first, 0)
            input.commitText(result.second, 1)

            input.endBatchEdit()
            return Pair(true, result.second)
        } else Pair(input.commitText(text, 1), text)
    }

    fun performEnter(): Boolean {
        autoSpaceActive = false
        shiftPending = false
        // Password fields receive a real Enter key event; other fields get "\n" through
        // commitText, which returns false on the themes or settings tab.
        if (inputState.isPassword()) {
            return ImeInputContext.checkFlags(
                this,
                KeyEvent.KEYCODE_ENTER,
                0b110
            )
        } else
            return commitText("\n", false)
    }

    /**
     * A remaining value below 1 returns false without touching the connection. Otherwise modifiers
     * are pressed in ctrl, alt, shift order, the key is sent remaining times, and the modifiers
     * are released in reverse order, all in one batch edit. Example: ctrl with remaining 2 sends
     * CTRL down, key down/up twice, then CTRL up.
     */
    fun sendRepeatedKey(
        keyCode: Int,
        flags: Int,
        remaining: Int
    ): Boolean {
        if (remaining >= 1) {
            val input =
                inputConnection?: return false
            input.beginBatchEdit()
            // All presses share this one downTime, so each up event is tied to the same gesture
            // start.
            val uptimeMillis = SystemClock.uptimeMillis()
            val isCtrl =
                (flags and KeyEvent.META_CTRL_ON) != 0
            val isAlt =
                (flags and KeyEvent.META_ALT_ON) != 0
            val isShift =
                (flags and KeyEvent.META_SHIFT_ON) != 0

            if (isCtrl)
                sendDownKeyEvent(
                    uptimeMillis,
                    KeyEvent.KEYCODE_CTRL_LEFT,
                    0
                )

            if (isAlt)
                sendDownKeyEvent(
                    uptimeMillis,
                    KeyEvent.KEYCODE_ALT_LEFT,
                    0
                )

            if (isShift)
                sendDownKeyEvent(
                    uptimeMillis,
                    KeyEvent.KEYCODE_SHIFT_LEFT,
                    0
                )

            for (i in 0..<remaining) {
                sendDownKeyEvent(
                    uptimeMillis,
                    keyCode,
                    flags
                )
                sendUpKeyEvent(
                    uptimeMillis,
                    keyCode,
                    flags
                )
            }

            if (isShift) sendUpKeyEvent(
                uptimeMillis,
                KeyEvent.KEYCODE_SHIFT_LEFT,
                0
            )
            if (isAlt) sendUpKeyEvent(
                uptimeMillis,
                KeyEvent.KEYCODE_ALT_LEFT,
                0
            )
            if (isCtrl) sendUpKeyEvent(
                uptimeMillis,
                KeyEvent.KEYCODE_CTRL_LEFT,
                0
            )

            input.endBatchEdit()
            return true
        }

        return false
    }

    /**
     * The down time and event time are the same, with repeat count 0, device id -1 and scan code
     * 0, and the flags mark the event as coming from the soft keyboard.
     */
    fun sendDownKeyEvent(downTime: Long, keyCode: Int, metaState: Int) {
        val inputConnection = inputConnection?: return
        inputConnection.sendKeyEvent(
            KeyEvent(
                downTime,
                downTime,
                KeyEvent.ACTION_DOWN,
                keyCode,
                0,
                metaState,
                -1,
                0,
                KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE,
                InputDevice.SOURCE_KEYBOARD
            )
        )
    }

    /**
     * The event time is read now, so it is never earlier than the shared downTime.
     */
    fun sendUpKeyEvent(downTime: Long, keyCode: Int, metaState: Int) {
        val inputConnection = inputConnection?: return
        inputConnection.sendKeyEvent(
            KeyEvent(
                downTime,
                SystemClock.uptimeMillis(),
                KeyEvent.ACTION_UP,
                keyCode,
                0,
                metaState,
                -1,
                0,
                KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE,
                InputDevice.SOURCE_KEYBOARD
            )
        )
    }

    companion object {
        /**
         * A null editorInfo gives the placeholder from create. Otherwise the selection is copied
         * from the editor's initial selection after construction, once the init block has already
         * run.
         */
        fun fromEditorInfo(
            editorInfo: EditorInfo?,
            inputService: InputMethodService?,
            state: ImeOptionFlags,
            keyboardService: KeyboardServiceImpl
        ): KeyboardInputHandler {
            if(editorInfo == null) {
                return create(keyboardService)
            }
            return KeyboardInputHandler(
                inputService,
                editorInfo.packageName,
                state,
                editorInfo,
                keyboardService
            )
                .apply {
                    this.selection =
                        TextSelection(
                            editorInfo.initialSelStart,
                            editorInfo.initialSelEnd
                        )
                }
        }

        /**
         * The placeholder has no service, so it never has a connection. Its package name is
         * "undefined", with empty options and an empty EditorInfo.
         */
        fun create(keyboardService: KeyboardServiceImpl): KeyboardInputHandler {
            return KeyboardInputHandler(
                null,
                "undefined",
                ImeOptionFlags(),
                EditorInfo(),
                keyboardService
            )
        }
    }
}
