/*
 * Takes each suggestion the user applied from the predictive engine and writes it into the active
 * editor. The collector branches on the suggestion kind. Typed words change no text and are only
 * learned. A correction replaces the current word, and a known word is inserted as a new word,
 * with a space before it when needed. In sticker font mode the sticker edit text is rewritten
 * directly; otherwise text goes through the input handler's input connection in one batch edit,
 * skipped while editing is blocked.
 */
package app.keyboard.text

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive.Suggestion
import app.suggestion.view.AppliedSuggestionWord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class AppliedSuggestionsJob(private val manager: TextInputManagerImpl) {

    /**
     * Holds no state of its own; each emit reads the manager's current mode, so a mode switch
     * between emissions changes where the next word goes.
     */
    class AppliedSuggestionCollector(private val manager: TextInputManagerImpl) :
        FlowCollector<AppliedSuggestionWord> {
        override suspend fun emit(value: AppliedSuggestionWord) {
            val isb = manager.service
            Timber.tag("TextInputManager").i("appliedSuggestionWord: $value")
            val suggestion = value.suggestion
            val suggestionText = suggestion.styledWord
            when(val wordSuggestion = suggestion.suggestion) {
                Suggestion.Empty -> {}
                is Suggestion.Typed -> {
                    if (!manager.isStickerFontActive) {
                        val inputHandler = isb.getInputHandler()
                        // Outside sticker font mode a typed word only calls learnWord(null); no
                        // text is changed.
                        inputHandler.learnWord(null)
                    }
                }

                is Suggestion.Corrected -> {
                    if (manager.isStickerFontActive) {
                        val stickerFontView = manager.stickerFontInputView
                        stickerFontView?.run {
                            val stickerFontEditText = binding.stickerEditText
                            val stickyText = stickerFontEditText.text?.toString() ?: ""
                            // Replace the last word of the text with the correction.
                            val lastWord = if (stickyText.contains(" ")) stickyText.substringAfterLast(" ") else stickyText
                            // For "hello wrld" the last word is "wrld" at index 6, giving "hello
                            // world " with a trailing space; for "hello " the last word is empty
                            // and lastIndexOf returns 6, so the correction is appended.
                            val lastWordIndex = stickyText.lastIndexOf(lastWord)
                            val applyIdx = if (lastWordIndex < 0) 0 else lastWordIndex
                            val applySuggStickerText: String =
                                stickyText.replaceRange(applyIdx, stickyText.length, "$suggestionText ").toString()
                            // Set before setText, so the flag is already true while the new text
                            // is applied.
                            fromUser = true
                            stickerFontEditText.setText(applySuggStickerText)
                            stickerFontEditText.setSelection(stickerFontEditText.length())
                        }
                    } else {
                        val inputHandler = isb.getInputHandler()
                        inputHandler.inputConnection?.run {
                            if (!inputHandler.editorState.isEditingBlocked()) {
                                // Grouping the optional space and the composing text lets the
                                // editor see them as one change.
                                beginBatchEdit()
                                // A separating space is added only after a previously applied
                                // suggestion, not at the start of the field, and not when a space
                                // already precedes the cursor.
                                if (inputHandler.suggestionApplied && inputHandler.selection.start > 0 &&
                                    inputHandler.textBeforeCursor(1) != " "
                                ) {
                                    commitText(" ", 1)
                                }
                                // Stays composing text, replacing the current composing region
                                // instead of committing it as the Known branch does.
                                setComposingText(suggestionText, 1)
                                inputHandler.suggestionApplied = true
                                inputHandler.correctionPending = false
                                inputHandler.learnWord(null)
                                endBatchEdit()
                            }
                        }
                    }
                }

                is Suggestion.Known -> {
                    // Set before either path runs, even when the sticker view is null or editing
                    // is blocked.
                    manager.justAppliedSuggestion = true
                    if (manager.isStickerFontActive) {
                        val stickerFontView = manager.stickerFontInputView
                        stickerFontView?.run {
                            val stickerFontEditText = binding.stickerEditText
                            val stickyText = stickerFontEditText.text?.toString() ?: ""
                            val cursorPosition = stickerFontEditText.selectionStart
                            // With "hi", cursor at 2 and word "there", " there " is inserted and
                            // the cursor moves to 9; the space check looks at the end of the text,
                            // not at the cursor.
                            val isSpace = if (!stickyText.endsWith(" ")) " $suggestionText " else "$suggestionText "
                            stickerFontEditText.setText(StringBuilder(stickyText).insert(cursorPosition, isSpace).toString())
                            stickerFontEditText.setSelection(cursorPosition + isSpace.length)
                        }
                    } else {
                        val inputHandler = isb.getInputHandler()
                        inputHandler.inputConnection?.run {
                            if (!inputHandler.editorState.isEditingBlocked()) {
                                beginBatchEdit()
                                // Fixing any composing word first makes the commit below add after
                                // it instead of replacing it.
                                finishComposingText()
                                if (inputHandler.selection.start > 0 && inputHandler.textBeforeCursor(1) != " ") {
                                    commitText(" ", 1)
                                }
                                inputHandler.suggestionApplied = true
                                inputHandler.correctionPending = false
                                // Committed without a trailing space, unlike the sticker path.
                                commitText(suggestionText, 1)
                                endBatchEdit()
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Suspends for as long as the flow keeps emitting; a single collector handles every emission.
     */
    suspend fun run(scope: CoroutineScope) {
        val flow = manager.getPredictiveEngine().getAppliedSuggestions()
        flow.collect(AppliedSuggestionCollector(manager))
    }

}
