/*
 * Connects an input method to a custom edit text, sending the editable, completions, corrections,
 * editor and context-menu actions, private commands and key events straight to the view. Batch
 * edits are counted under a lock and passed through to the view, so begin and end calls must pair.
 * The completion, correction and context-menu handlers wrap their view calls in a batch edit of
 * their own so the view treats each as one change.
 */
package app.welrivia

import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.CompletionInfo
import android.view.inputmethod.CorrectionInfo
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.ExtractedTextRequest
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.inputview.WelriViaEditText
import logging.AppLogger

class StickerInputConnection(private val textView: WelriViaEditText) :
    BaseInputConnection(textView, true) {

    // These are protected by synchronizing on `this`
    private var batchEditDepth: Int = 0

    override fun getEditable(): Editable? = textView.editableText

    override fun beginBatchEdit(): Boolean {
        synchronized(this) {
            if (batchEditDepth < 0) {
                return false
            }
            textView.beginBatchEdit()
            batchEditDepth += 1
            return true
        }
    }

    override fun endBatchEdit(): Boolean {
        synchronized(this) {
            // An end with no matching begin returns false and leaves the view untouched.
            if (batchEditDepth <= 0) {
                return false
            }
            textView.endBatchEdit()
            batchEditDepth -= 1
            return true
        }
    }

    override fun commitCompletion(completion: CompletionInfo): Boolean {
        AppLogger.i("[Global Fonts]commitCompletion $completion")
        textView.apply {
            beginBatchEdit()
            onCommitCompletion(completion)
            endBatchEdit()
        }
        return true
    }

    override fun commitCorrection(correctionInfo: CorrectionInfo): Boolean {
        textView.apply {
            beginBatchEdit()
            onCommitCorrection(correctionInfo)
            endBatchEdit()
        }
        return true
    }

    override fun performEditorAction(actionCode: Int): Boolean {
        textView.onEditorAction(actionCode)
        return true
    }

    override fun performContextMenuAction(id: Int): Boolean {
        textView.apply {
            beginBatchEdit()
            onTextContextMenuItem(id)
            endBatchEdit()
        }
        return true
    }

    override fun performPrivateCommand(action: String, data: Bundle): Boolean {
        textView.onPrivateIMECommand(action, data)
        return true
    }

    override fun clearMetaKeyStates(states: Int): Boolean {
        // With no editable text there is nothing to clear, so it returns false; otherwise it
        // returns true even when the view has no key listener.
        val content = textView.editableText ?: return false
        val kl = textView.keyListener
        if (kl != null) {
            try {
                kl.clearMetaKeyState(textView, content, states)
            } catch (e: AbstractMethodError) {
                // This is an old listener that doesn't implement the
                // new method.
            }
        }
        return true
    }

    override fun getExtractedText(request: ExtractedTextRequest, flags: Int):
            ExtractedText? {
        val et = ExtractedText()
        // Returns null when the view declines to fill in the extracted text.
        return if (textView.extractText(request, et)) et else null
    }

    override fun requestCursorUpdates(cursorUpdateMode: Int): Boolean {
        // Refuses every cursor update mode.
        return false
    }

    override fun sendKeyEvent(event: KeyEvent): Boolean {
        textView.dispatchKeyEvent(event)
        // The view handles the key first, then the same event goes to the base implementation,
        // whose result is returned.
        return super.sendKeyEvent(event)
    }
}
