/*
 * Tracks the word being typed and turns it into a suggestion strip, auto-corrections and next-word
 * predictions. Key input comes in through addWords and handleKey. Letters are appended to
 * currentWord under processingMutex and refresh the suggestion StateFlow. Separators go to
 * fetchSuggestions, which finishes the word, may emit an auto-correction to appliedWordFlow and
 * switches the strip to next-word suggestions. Two ComposingWord objects, currentWord and
 * previousWord, are swapped rather than copied as words finish, so previousWord carries the
 * context for next-word learning and for onInput. The justAppliedCorrectedWord and
 * justAutoAddedWord flags and the replay cache of appliedWordFlow record the last correction and
 * dictionary addition; every committed code clears all three, so getSession and onInput see a
 * correction only right after it happened.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive

import app.suggestion.view.AppliedSuggestionWord
import app.suggestion.view.SuggestionWordWrapper
import keyboard.composing.ComposingWord
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.AppLogger
import app.keyboard.preferences.GestureAndKeyboardPreferences
import app.suggestion.WordSuggestionManager
import app.suggestion.WordSuggestionManager.WordSource
import java.text.Normalizer
import java.util.Locale

/**
 * Implements PredictiveEngine on top of WordSuggestionManager, which supplies candidates,
 * dictionary learning and next-word lookups, while the preferences supply the three feature
 * switches.
 */
class PredictiveProcessorImpl(
    private val wordSuggestionManager: WordSuggestionManager,
    private val keyboardPreferencesStorage: GestureAndKeyboardPreferences
) : PredictiveEngine {

    /**
     * Set by setOptions and null until then; it is handed unchanged into every
     * SuggestionWordWrapper this class builds.
     */
    private var keyMap: LinkedHashMap<String, String>? = null

    /**
     * Starts as English and is replaced by setLocale; isSeparatorCode checks its language for the
     * French punctuation rule.
     */
    private var locale: Locale = Locale.ENGLISH

    /**
     * The word being composed. takeCurrentWord and onInput swap it with previousWord, so a
     * reference taken to one object may later act as the other.
     */
    private var currentWord = ComposingWord()
    private var previousWord = ComposingWord()

    // For Auto-add to dictionary feature
    private var justAppliedCorrectedWord = false
    /**
     * Set only by checkAddToDictionary after a user-dictionary add; onInput reads it to remove
     * that word again, and any committed code or learnWord clears it.
     */
    private var justAutoAddedWord = false

    /**
     * A replay of 6 keeps emitted pairs readable through replayCache with no collector. getSession
     * and fetchSuggestions treat a non-empty cache as a pending correction. The cache is cleared
     * on reset, close, new input and after each pick. justAppliedCorrectedWord is set only when
     * fetchSuggestions emits an auto-correction here.
     */
    private val appliedWordFlow = MutableSharedFlow<AppliedSuggestionWord>(6)
    private val appliedWords: SharedFlow<AppliedSuggestionWord> = appliedWordFlow.asSharedFlow()

    /**
     * Returns the oldest cached applied pair, but only while justAppliedCorrectedWord is set; once
     * any code is committed, the flag and the cache are both cleared, so the result is null.
     */
    override fun getSession(): AppliedSuggestionWord? {
        val tag = "TEST_TAG"
        AppLogger.tag(tag)
        AppLogger.d("getLastAutoCorrectedWord: previousWord=${previousWord.getLayoutName()} currentWord=${currentWord.getLayoutName()} replayCache=${appliedWordFlow.replayCache} justAppliedCorrectedWord=${justAppliedCorrectedWord}")

        return if (!justAppliedCorrectedWord) null
        else appliedWordFlow.replayCache.firstOrNull()
    }

    /**
     * Holds the current strip: setSuggestions writes candidates, setNextSuggestions writes up to
     * three next words, and learnWord writes an empty list.
     */
    private val suggestionsState = MutableStateFlow<List<Suggestion>>(emptyList())
    private val suggestionsFlow: StateFlow<List<Suggestion>> = suggestionsState.asStateFlow()

    /**
     * Code points that end a word in addWords and handleKey. The end-of-sentence set differs only
     * by leaving out the comma, so a comma keeps the sentence open for next-word suggestions.
     */
    private val separators: Set<Int> = ".,!?)]:;\n".map(Char::code).toSet()
    private val endOfSentenceSeparators: Set<Int> = ".!?)]:;\n".map(Char::code).toSet()

    override fun getSuggestionList(): StateFlow<List<Suggestion>> = suggestionsFlow

    override fun getAppliedSuggestionWords(): SharedFlow<AppliedSuggestionWord> = appliedWords

    /**
     * The three preference flows are read through value at each call, so a settings change takes
     * effect on the next key or separator.
     */
    private val isEnabledFlow: StateFlow<Boolean> =
        keyboardPreferencesStorage.getKeyboardSettings().correctionVariantsEnabled

    private val autoCorrectionEnabledFlow: StateFlow<Boolean> =
        keyboardPreferencesStorage.getKeyboardSettings().autoCorrectionEnabled

    private val nextWordEnabledFlow: StateFlow<Boolean> =
        keyboardPreferencesStorage.getKeyboardSettings().nextWordsSuggestionsEnabled

    /**
     * processingMutex guards the word state in the public entry points, and updateSuggestions also
     * takes suggestionsMutex inside it. A kotlinx Mutex is not reentrant, so code already holding
     * processingMutex must not call a method that locks it again.
     */
    private val processingMutex = Mutex()
    private val suggestionsMutex = Mutex()

    override fun setOptions(keyMap: LinkedHashMap<String, String>) {
        this.keyMap = keyMap
    }

    /**
     * Unlike reset, it also clears both flags and closes the suggestion manager; being
     * non-suspending, it runs without processingMutex.
     */
    override fun close() {
        AppLogger.d("close")
        appliedWordFlow.resetReplayCache()
        currentWord.reset()
        previousWord.reset()
        wordSuggestionManager.close()
        justAppliedCorrectedWord = false
        justAutoAddedWord = false
    }

    /**
     * Drops both words and any cached correction, but leaves the two flags and the suggestion
     * strip as they are.
     */
    override suspend fun reset() {
        processingMutex.withLock {
            AppLogger.d("reset")
            appliedWordFlow.resetReplayCache()
            currentWord.reset()
            previousWord.reset()
        }
    }

    /**
     * Rebuilds currentWord from an existing word the cursor moved onto. If the normalized word
     * equals the word being composed, only the cursor moves. Otherwise all state is cleared and
     * the word is re-added one code point at a time, with isComposing taken from whether the first
     * code point is upper case. A negative cursor or isPredictiveAllowed false only logs.
     */
    override suspend fun correct(word: String, cursor: Int, isPredictiveAllowed: Boolean) {
        processingMutex.withLock {
            if (isPredictiveAllowed && cursor >= 0) {
                val wordCodePoints = word.codePoints().toArray().asList()
                AppLogger.d("onMoveCursorToWord: word=$word wordCodePoints=$wordCodePoints typedWord=${currentWord.getLayoutName()} cursorPosition=$cursor")
                val normalizedWord = Normalizer.normalize(word, Normalizer.Form.NFKD)
                // Scale the editor cursor position to a position in the normalized word
                val charsPerCodePoint = word.length / normalizedWord.length.coerceAtLeast(1)
                val position = cursor / charsPerCodePoint.coerceAtLeast(1)
                // The comparison uses the NFKD form because that is the form stored when the word
                // is rebuilt below.
                if (currentWord.getLayoutName() == normalizedWord) {
                    currentWord.cursorPosition = position.coerceIn(0, currentWord.typedWordBuilder.length)
                    updateSuggestions()
                } else {
                    // Clearing the cache and the flag here means an auto-correction made before
                    // the move is no longer reported by getSession or treated as pending by
                    // fetchSuggestions.
                    appliedWordFlow.resetReplayCache()
                    currentWord.reset()
                    previousWord.reset()
                    justAppliedCorrectedWord = false
                    if (wordCodePoints.size != word.length) {
                        AppLogger.d("onMoveCursorToWord: skip word=$word wordCodePoints.size${wordCodePoints.size} word.length=${word.length}")
                    }
                    // Each code point is passed as its own single-element codes array.
                    normalizedWord.codePoints().toArray().asList().forEachIndexed { index, codePoint ->
                        if (index == 0) {
                            currentWord.isComposing = Character.isUpperCase(codePoint)
                        }
                        currentWord.addCodePoint(codePoint, intArrayOf(codePoint))
                    }
                    // Coerced to the rebuilt length, so a cursor past the word's end lands at its
                    // end.
                    currentWord.cursorPosition = position.coerceIn(0, currentWord.typedWordBuilder.length)
                    updateSuggestions()
                }
            } else {
                AppLogger.w("onMoveCursorToWord: skip word=$word cursorPosition=$cursor isPredictiveAllowed=$isPredictiveAllowed")
            }
        }
    }

    /**
     * Returns false when no word is being composed, predictions are off, or the editor span is
     * shorter than the typed word. Otherwise it returns true after moving the cursor or, for a
     * negative cursor, clearing the suggestions.
     */
    override suspend fun onMoveCursorInCurrentWord(
        cursorPosition: Int,
        wordStart: Int,
        wordEnd: Int,
        isPredictiveAllowed: Boolean
    ): Boolean = processingMutex.withLock {
        AppLogger.tag(TAG)
        AppLogger.d("onMoveCursorInCurrentWord: cursorPosition=$cursorPosition wordStart=$wordStart wordEnd=$wordEnd currentWord=${currentWord.getLayoutName()} cursor=${currentWord.cursorPosition} charCount=${currentWord.typedWordBuilder.length}")
        // The span length in editor chars, compared with the typed length in the checks below.
        val charCount = wordEnd - wordStart

        if (currentWord.layoutBuffer.isEmpty()
            || currentWord.typedWordBuilder.isEmpty()
            || !isPredictiveAllowed
        ) {
            AppLogger.tag(TAG)
            AppLogger.d("onMoveCursorInCurrentWord: no current word")
            return@withLock false
        }

        if (charCount < currentWord.typedWordBuilder.length) {
            AppLogger.tag(TAG)
            AppLogger.d("onMoveCursorInCurrentWord: wrong word length")
            return@withLock false
        }

        // This branch clears the suggestions but keeps the word, and the method still returns
        // true.
        if (charCount <= 0 || cursorPosition < 0) {
            AppLogger.tag(TAG)
            AppLogger.d("onMoveCursorInCurrentWord: wrong word length or cursor position")
            learnWord(reason = "onMoveCursorInCurrentWord")
        } else {
            // Scale the editor cursor position to a position in the typed word
            val codePointCount = currentWord.typedWordBuilder.length
            // Example: a span of 10 chars over 5 typed code points gives 2 chars per code point,
            // so editor cursor 7 maps to 7 / 2 = 3. A ratio below 1 is treated as 1.
            val charPerChar = if (codePointCount > 0) charCount / codePointCount else 1
            val rawPosition = cursorPosition / (if (charPerChar >= 1) charPerChar else 1)
            val position: Int = rawPosition.coerceIn(0, currentWord.typedWordBuilder.length)
            // Suggestions are refreshed only when the mapped position actually changes.
            if (position != currentWord.cursorPosition) {
                AppLogger.d("onMoveCursorInCurrentWord: update cursor position from ${currentWord.cursorPosition} to $position")
                currentWord.cursorPosition =
                    position.coerceIn(0, currentWord.typedWordBuilder.length)
                updateSuggestions()
            }
        }
        true
    }

    /**
     * Swaps the two word objects so that previousWord becomes the word being composed again, and
     * drops the cached pair. If the last finished word was just auto-added, it removes
     * correctedWord's suggestion word from the user dictionary before refreshing the suggestions.
     */
    override suspend fun onInput(correctedWord: SuggestionWordWrapper) {
        AppLogger.d("undoLastAutoCorrectedWord: correctedWord=$correctedWord previousWord.typedWord=${previousWord.getLayoutName()} currentWord.typedWord=${currentWord.getLayoutName()} justAutoAddedWord=${justAutoAddedWord}")

        val previouslyTypedWord = correctedWord.suggestion.word
        val previousWordAsCurrent = previousWord
        previousWord = currentWord
        currentWord = previousWordAsCurrent
        appliedWordFlow.resetReplayCache()

        // Revert auto add to dictionary
        if (justAutoAddedWord) {
            AppLogger.i("undoLastAutoCorrectedWord: removeWordFromUserDictionary($previouslyTypedWord)")
            wordSuggestionManager.removeWordFromUserDictionary(previouslyTypedWord)
            justAutoAddedWord = false
        }

        updateSuggestions()
    }

    /**
     * Finishes the current word as the picked suggestion: takeCurrentWord leaves the picked text
     * in previousWord, and the pair is emitted and then cleared from the cache at the end. A
     * picked Typed suggestion may also be learned into the user dictionary.
     */
    override suspend fun onPickSuggestion(suggestionWord: SuggestionWordWrapper) {
        AppLogger.d("onPickSuggestion: $suggestionWord currentWord=${currentWord.getLayoutName()} previousWord=${previousWord.getLayoutName()}")
        justAutoAddedWord = false
        // Captured before takeCurrentWord replaces previousWord, so it names the word before the
        // one being finished. It serves both as the Typed half of the emitted pair and as the
        // context for next-word learning.
        val previouslyTypedWord = previousWord.getLayoutName()
        takeCurrentWord(suggestionWord.suggestion.word)

        val appliedSuggestionWord = AppliedSuggestionWord(
            suggestionWord,
            SuggestionWordWrapper(Suggestion.Typed(previouslyTypedWord, false), keyMap)
        )
        appliedWordFlow.emit(appliedSuggestionWord)

        val pickedSuggestion = suggestionWord.suggestion
        if (pickedSuggestion is Suggestion.Typed) {
            checkAddToDictionary(pickedSuggestion.word, WordSource.Picked)
        }

        // With next-word suggestions on, the strip is replaced by next words for the picked word;
        // otherwise it is cleared.
        if (nextWordEnabledFlow.value) {
            setNextSuggestions(suggestionWord.suggestion.word, previouslyTypedWord)
        } else {
            learnWord(reason = "onPickSuggestion: isNextWordSuggestionOff")
        }
        // Cleared after the next-word handling, so a pick never leaves a pending correction in the
        // cache.
        appliedWordFlow.resetReplayCache()
    }

    // Separator pressed. Get suggestions and apply auto correction if enabled
    override suspend fun fetchSuggestions(separatorAsChar: Int, isPredictiveAllowed: Boolean): Boolean {
        // Returns whether a different preferred word was chosen as output. That value is reset
        // only for a separator inside the word, while emitting the correction also depends on the
        // other guards in the check below.
        processingMutex.withLock {
            AppLogger.d(
                "handleSeparator: " +
                        "'$separatorAsChar'" +
                        " isPredictiveAllowed=$isPredictiveAllowed" +
                        " currentWord.typedWord=${currentWord.getLayoutName()}" +
                        " previousWord.typedWord=${previousWord.getLayoutName()}" +
                        " justAppliedCorrectedWord=${justAppliedCorrectedWord}"
            )
            // Refreshed first so that currentWord.preferredWord reflects the final typed text
            // before the word is taken.
            updateSuggestions()

            // Correct if correction suggestions are on and there are some typed codes
            val isAutoCorrectAllowed =
                isEnabledFlow.value && currentWord.layoutBuffer.isNotEmpty()

            val isEndOfSentence = separatorAsChar == '\n'.code || endOfSentenceSeparators.contains(separatorAsChar)
            val previouslyTypedWord = previousWord.getLayoutName()
            // When the word had layout codes, typedWord is the object now held as previousWord,
            // and currentWord has been reset.
            val typedWord = takeCurrentWord()
            // The text is captured here because the branch below rewrites that same object with
            // the output word.
            val typedText = typedWord.getLayoutName()

            AppLogger.d("handleSeparator: typedWord=${typedWord.getLayoutName()} previousTypedWord=$previouslyTypedWord ")

            var appliedAutoCorrection = false
            val letterOrSeparator = Suggestion.Typed(typedWord.getLayoutName(), false)
            // A Corrected output needs both correction switches and a preferredWord that differs
            // from the typed text. A null or empty preferredWord falls back to the typed text and
            // gives Typed. Example: typed "teh" with preferredWord "the" yields Corrected("the",
            // true).
            val wordToOutput: Suggestion = if (isEnabledFlow.value && autoCorrectionEnabledFlow.value) {
                val preferredWord = typedWord.preferredWord.takeIf { !it.isNullOrEmpty() }
                    ?.toString()
                    ?: typedWord.getLayoutName()
                if (preferredWord != letterOrSeparator.word) {
                    appliedAutoCorrection = true
                    Suggestion.Corrected(preferredWord, true)
                } else {
                    letterOrSeparator
                }

            } else {
                letterOrSeparator
            }

            // True when the cursor sits before the end of the typed word, e.g. cursor 2 in a
            // 4-code-point word; this blocks correction and clears the suggestions.
            val separatorInsideWord =
                typedWord.cursorPosition < typedWord.typedWordBuilder.length
            // Correction is skipped unless all of these hold: suggestions on with typed codes,
            // separator at the word end, no correction just applied, no pending cached pair, and a
            // Corrected output.
            if (!isAutoCorrectAllowed || separatorInsideWord || justAppliedCorrectedWord || appliedWordFlow.replayCache.isNotEmpty() || wordToOutput !is Suggestion.Corrected) {
                if (separatorInsideWord) {
                    learnWord(reason = "handleSeparator: separatorInsideWord")
                    appliedAutoCorrection = false
                }
                justAppliedCorrectedWord = false
                appliedWordFlow.resetReplayCache()
            } else {
                // Auto-add To Dictionary
                previousWord.reset()
                // Because previousWord is typedWord here, its content becomes the corrected word,
                // and the next word read from previousWord sees that text.
                previousWord.appendTypedWord(wordToOutput.word)

                val appliedSuggestionWord = AppliedSuggestionWord(
                    SuggestionWordWrapper(wordToOutput, keyMap),
                    SuggestionWordWrapper(Suggestion.Typed(typedText, false), keyMap)
                )

                // This pair of corrected output and original typed text is what getSession later
                // returns. justAppliedCorrectedWord makes the next separator skip correction until
                // a code is typed.
                appliedWordFlow.emit(appliedSuggestionWord)
                justAppliedCorrectedWord = true

                AppLogger.i("handleSeparator: commitWordToInput wordToOutput=$wordToOutput currentWord=${currentWord.getLayoutName()} previousWord=${previousWord.getLayoutName()}\nappliedSuggestionWord=$appliedSuggestionWord")
                if (typedText == wordToOutput.word) {
                    checkAddToDictionary(wordToOutput.word, WordSource.Typed)
                }
            }

            AppLogger.i("handleSeparator: isEndOfSentence=${isEndOfSentence}")
            // A comma or other separator that does not end a sentence learns the output word
            // against the previous one. An ending separator resets the next-word sentence and
            // clears the suggestions.
            if (!isEndOfSentence) {
                if (nextWordEnabledFlow.value) {
                    setNextSuggestions(wordToOutput.word, previouslyTypedWord)
                }
            } else {
                wordSuggestionManager.resetNextWordSentence()
                learnWord(reason = "handleSeparator: isEndOfSentence")
            }

            AppLogger.i("handleSeparator: appliedAutoCorrection=$appliedAutoCorrection")
            return appliedAutoCorrection
        }
    }

    /**
     * Removes the last code point of currentWord and refreshes the suggestions only when
     * predictions are allowed; the old text, cursor and length are captured first for logging.
     */
    override suspend fun setActive(isPredictiveAllowed: Boolean) = processingMutex.withLock {
        val previouslyTypedWord = currentWord.getLayoutName()
        val cursorPosition = currentWord.cursorPosition
        val charCount = currentWord.typedWordBuilder.length
        currentWord.deleteLastCodePoint()
        AppLogger.d("deleteLastChar: isPredictiveAllowed=${isPredictiveAllowed} previouslyTypedWord=${previouslyTypedWord} cursorPosition=${cursorPosition} charCount=${charCount} previousWord.typedWord=${previousWord.getLayoutName()}")
        AppLogger.d("deleteLastChar: isPredictiveAllowed=${isPredictiveAllowed} currentWord=${currentWord.getLayoutName()} cursorPosition=${currentWord.cursorPosition} charCount=${currentWord.typedWordBuilder.length}")
        if (isPredictiveAllowed) {
            updateSuggestions()
        }
    }

    /**
     * Only clears the suggestions and the two flags; both words stay as they are.
     */
    override suspend fun updateState(isPredictiveAllowed: Boolean) {
        AppLogger.d("deleteLastWord: isPredictiveAllowed=$isPredictiveAllowed")
        learnWord(reason = "deleteLastWord")
    }

    /**
     * Splits a batch so that letters between separators go through commitInputs with one lock and
     * one suggestion refresh, while each separator goes through handleKey. Pending letters are
     * committed first, which keeps the order. Example: h, i, '.', o gives commit [h, i], then
     * separator '.', then commit [o].
     */
    override suspend fun addWords(words: ArrayList<PredictiveEngine.KeyInput>) {
        if (words.isEmpty()) return

        // Inputs between separators are committed together; each separator is handled on its own
        var pendingInputs = ArrayList<PredictiveEngine.KeyInput>(words.size)
        for (input in words) {
            if (input.code.isSeparatorCode()) {
                commitInputs(pendingInputs)
                pendingInputs = ArrayList(words.size - pendingInputs.size)
                handleKey(input.code, input.isPredictiveAllowed, emptyList(), input.isShifted)
            } else {
                pendingInputs.add(input)
            }
        }
        commitInputs(pendingInputs)
    }

    /**
     * Separators go to fetchSuggestions before any lock is taken, since fetchSuggestions locks
     * processingMutex itself and the mutex is not reentrant.
     */
    suspend fun handleKey(code: Int, isPredictiveAllowed: Boolean, codes: List<Int>, isShifted: Boolean) {
        if (code.isSeparatorCode()) {
            fetchSuggestions(code, isPredictiveAllowed)
            return
        }
        processingMutex.withLock {
            commitCode(code, isPredictiveAllowed, codes.toIntArray(), isShifted, true)
        }
    }

    /**
     * Commits all inputs under a single lock; only the last one triggers updateSuggestions, so a
     * batch costs one lookup.
     */
    private suspend fun commitInputs(inputs: ArrayList<PredictiveEngine.KeyInput>) {
        if (inputs.isEmpty()) return
        processingMutex.withLock {
            val lastIndex = inputs.size - 1
            for (index in inputs.indices) {
                val input = inputs[index]
                commitCode(input.code, input.isPredictiveAllowed, input.codes, input.isShifted, index == lastIndex)
            }
        }
    }

    private suspend fun commitCode(
        code: Int,
        isPredictiveAllowed: Boolean,
        codes: IntArray,
        isShifted: Boolean,
        isLast: Boolean
    ) {
        // Moves a cursor that lies beyond the typed word to its end before the code is added.
        if (currentWord.cursorPosition > currentWord.typedWordBuilder.length) {
            AppLogger.e("Cursor out of bounds! Resetting to end. Position: ${currentWord.cursorPosition}, Size: ${currentWord.typedWordBuilder.length}")
            currentWord.cursorPosition =
                currentWord.typedWordBuilder.length.coerceIn(0, currentWord.typedWordBuilder.length)
        }
        // When nothing is typed yet, the word is reset, and isComposing is set if the key is
        // shifted and is a letter. When layoutBuffer is non-empty, apostrophes and combining marks
        // also qualify.
        if (currentWord.typedWordBuilder.isEmpty()) {
            currentWord.reset()
            if (isShifted && (if (currentWord.layoutBuffer.isEmpty()) {
                    Character.isLetter(code)
                } else {
                    Character.isLetter(code) || code == '\''.code || code == '\u2019'.code
                            || Character.getType(code) == Character.NON_SPACING_MARK.toInt()
                            || Character.getType(code) == Character.COMBINING_SPACING_MARK.toInt()
                })
            ) {
                currentWord.isComposing = true
            }
        }
        AppLogger.d("commit: $code (${code.toChar()}) typedWord=${currentWord.getLayoutName()}")
        currentWord.addCodePoint(code, codes)
        // Only the final code of a batch refreshes the suggestions, and only when predictions are
        // allowed.
        if (isLast && isPredictiveAllowed) {
            updateSuggestions()
        }
        // A new code also means the last dictionary addition can no longer be reverted by onInput.
        justAutoAddedWord = false
        // Typing after an auto-correction means that correction is no longer offered for undo.
        justAppliedCorrectedWord = false
        appliedWordFlow.resetReplayCache()
    }

    /**
     * Example: with locale language "fr", '?' returns false and is committed as part of the word,
     * while '.' still returns true.
     */
    private fun Int.isSeparatorCode(): Boolean {
        if (separators.contains(this)) {
            // In French, '!', '?', ':' and ';' are not treated as separators
            if (locale.language == "fr") {
                return this != '!'.code && this != '?'.code && this != ':'.code && this != ';'.code
            }
            return true
        }
        return false
    }

    /**
     * Clears the suggestion strip, resets the manager's next-word sentence and clears both flags;
     * it touches neither word nor the replay cache.
     */
    override suspend fun learnWord(reason: String) {
        AppLogger.d("clearSuggestions: from=$reason")
        suggestionsState.value = emptyList()
        wordSuggestionManager.resetNextWordSentence()
        justAppliedCorrectedWord = false
        justAutoAddedWord = false
    }

    /**
     * Clears the cached correction and the suggestions before storing the new locale, then passes
     * that locale to the manager.
     */
    override suspend fun setLocale(locale: Locale) {
        AppLogger.d("setCurrentLocale: $locale")
        appliedWordFlow.resetReplayCache()
        learnWord(reason = "setCurrentLocale")
        this.locale = locale
        wordSuggestionManager.getSuggestionsFlow(locale)
    }

    /**
     * External suggestions go through setSuggestions with index 0, so the first one is marked
     * preferred.
     */
    override fun setThirdPartySuggestion(suggestions: List<CharSequence>) {
        AppLogger.d("setThirdPartySuggestion: $suggestions preferredIndex=0")
        setSuggestions(0, suggestions)
    }

    // Swaps the current and previous word objects and returns the word that was being typed
    private fun takeCurrentWord(supplementForNext: String? = null): ComposingWord {
        // With an empty buffer nothing is swapped and the empty currentWord is returned, and a
        // given supplement replaces previousWord's content. Otherwise the objects swap, so the
        // returned word becomes previousWord. With a supplement, that object is reset and then
        // holds only the supplement, and the new currentWord is reset.
        return if (currentWord.layoutBuffer.isEmpty()) {
            if (supplementForNext != null) {
                previousWord.reset()
                previousWord.appendTypedWord(supplementForNext)
            }
            currentWord
        } else {
            val wordToReturn = currentWord
            currentWord = previousWord
            previousWord = wordToReturn
            if (supplementForNext != null) {
                wordToReturn.reset()
                previousWord.appendTypedWord(supplementForNext)
            }
            currentWord.reset()
            wordToReturn
        }
    }

    /**
     * Asks the manager whether newWord should be learned from this source. If so, it adds the word
     * to the user dictionary and sets justAutoAddedWord so that onInput can remove it.
     */
    private suspend fun checkAddToDictionary(
        newWord: String,
        type: WordSource
    ) {
        justAutoAddedWord = false

        AppLogger.d("checkAddToDictionaryWithAutoDictionary: newWord=${newWord} previousWord=${previousWord.getLayoutName()} type=${type}")
        if (wordSuggestionManager.tryToLearnNewWord(newWord, type)) {
            AppLogger.d("checkAddToDictionaryWithAutoDictionary: addWordToUserDictionary")
            wordSuggestionManager.addWordToUserDictionary(newWord)
            justAutoAddedWord = true
        }
    }

    /**
     * Records the previous and current word pair with the manager, then replaces the strip with at
     * most three next-word suggestions for typedWord.
     */
    private suspend fun setNextSuggestions(
        typedWord: String,
        previousTypedWord: String?
    ) {
        AppLogger.d("setNextSuggestions: word=$typedWord previousTypedWord=$previousTypedWord")
        wordSuggestionManager.tryToLearnNewNextWord(
            previousTypedWord,
            typedWord
        )

        val nextWords = wordSuggestionManager.getNextSuggestions(typedWord)
            .take(3)
            .map {
                Suggestion.Next(it.toString())
            }

        AppLogger.d("setNextSuggestions: word=$typedWord suggestions=$nextWords")
        suggestionsState.value = nextWords
    }

    /**
     * Builds at most three entries. Slot 0 is Typed and falls back to currentWord's text when the
     * list is empty; slots 1 and 2 are Corrected when present. Only the slot equal to
     * highlightedSuggestionIndex is preferred. Example: ["helo", "hello", "help"] with index 1
     * gives Typed(helo), Corrected(hello, preferred), Corrected(help).
     */
    private fun setSuggestions(
        highlightedSuggestionIndex: Int,
        suggestions: List<CharSequence>
    ) {
        AppLogger.d("setSuggestions: $suggestions")
        val normalizedSuggestions: List<Suggestion> = listOfNotNull(
            suggestions.getOrNull(0)?.let {
                Suggestion.Typed(
                    word = it.toString(),
                    isPreferred = highlightedSuggestionIndex == 0
                )
            } ?: Suggestion.Typed(
                word = currentWord.getLayoutName(),
                isPreferred = false
            ),
            suggestions.getOrNull(1)?.let {
                Suggestion.Corrected(
                    word = it.toString(),
                    isPreferred = highlightedSuggestionIndex == 1
                )
            },
            suggestions.getOrNull(2)?.let {
                Suggestion.Corrected(
                    word = it.toString(),
                    isPreferred = highlightedSuggestionIndex == 2
                )
            },
        )

        suggestionsState.value = normalizedSuggestions
    }

    /**
     * Clears the suggestions when correction suggestions are off or fewer than two code points are
     * typed. Otherwise it queries the manager and stores the highlighted candidate as
     * currentWord.preferredWord, which fetchSuggestions uses for auto-correction.
     */
    private suspend fun updateSuggestions(): Unit = suggestionsMutex.withLock {
        if (!isEnabledFlow.value) {
            learnWord(reason = "updateSuggestions: isCorrectionSuggestionsOff")
            return@withLock
        } else if (currentWord.typedWordBuilder.length < 2) {
            AppLogger.d("updateSuggestions: currentWord=$currentWord skip, too short")
            learnWord(reason = "updateSuggestions: currentWord.charCount() < 2")
            return@withLock
        }
        val composing = currentWord
        val isComposing: Boolean = composing.isComposing

        val capitalCount = composing.capitalCount
        // True when every layout code is a capital, e.g. 3 capitals in a 3-code word. This value
        // is passed as the manager's composing argument, while isComposing goes to doNotAutoCaps.
        val isAutoCapitalized =
            capitalCount > 0 && capitalCount == composing.layoutBuffer.size

        val result: List<CharSequence> = wordSuggestionManager.getSuggestions(
            composingWord = composing,
            doNotAutoCaps = isComposing,
            composing = isAutoCapitalized,
        )

        // With auto-correction off, the index is -1, so no slot is preferred and preferredWord
        // becomes null through getOrNull(-1).
        val limit = if (autoCorrectionEnabledFlow.value) {
            wordSuggestionManager.getSuggestionLimit()
        } else {
            -1
        }

        AppLogger.tag("PredictiveProcessor")
        AppLogger.d(
            "updateSuggestions: currentWord=${currentWord.getLayoutName()} preferredWord=${currentWord.preferredWord?.takeIf { !it.isNullOrEmpty() }?.toString() ?: currentWord.getLayoutName()} highlightedSuggestionIndex=${limit} suggestions=${result}")

        // No highlighted correction for words with more than one capital letter
        val highlightedSuggestionIndex: Int = if (limit == 1 && currentWord.capitalCount > 1) -1 else limit

        // An empty result leaves the previous strip and preferredWord unchanged.
        if (result.isNotEmpty()) {
            setSuggestions(
                highlightedSuggestionIndex = highlightedSuggestionIndex,
                suggestions = result
            )
            // Example: limit 1 with two capitals gives index -1 and a null preferredWord, so the
            // next separator outputs the typed text.
            currentWord.preferredWord =
                result.getOrNull(highlightedSuggestionIndex)?.toString()
        }
    }

    private companion object {
        private const val TAG = "PredictiveProcessor"
    }

}
