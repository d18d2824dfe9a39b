/*
 * Commits text arriving on the gesture handler's text-case flow, first adjusting its case from the
 * active state flags. Flag 512 uppercases the whole string in the keyboard locale, and flag 256
 * capitalises only its first character. After the commit, in the sticker-fonts tab, the session's
 * selection is resynced from the editor's extracted text.
 */
package app.keyboard.text

import android.view.inputmethod.ExtractedTextRequest
import app.keyboard.compose.TextSelection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CollectTextCaseAction(private val textInputManagerImpl: TextInputManagerImpl) {
    suspend operator fun invoke(scope: CoroutineScope) =
        with(textInputManagerImpl) {
            service.gestureHandler.textCase.collect(CaseFormatCollector(textInputManagerImpl))
        }

    private class CaseFormatCollector(private val textInputManagerImpl: TextInputManagerImpl) : FlowCollector<String> {
        override suspend fun emit(value: String) {
           with (textInputManagerImpl) {
                var formattedText = value
                val inputHandler = service.inputSession

                formattedText = when {
                    // Flag 512 is tested first, so when both flags are set the whole string is
                    // uppercased.
                    activeState.hasFlag(512L) ->
                        formattedText.uppercase(service.imeService.getInputConnection().keyboardModel.locale)
                    activeState.hasFlag(
                        256L,
                    ) && formattedText.isNotEmpty() -> {
                        // we have to consider, that text formatting might change the string length
                        buildString {
                            val firstChar = formattedText.first()

                            // Only a lowercase first character is changed; uppercase letters,
                            // digits and symbols are kept as they are.
                            val firstInputFormatted =
                                if (firstChar.isLowerCase()) {
                                    firstChar.toString()
                                        .uppercase(service.imeService.getInputConnection().keyboardModel.locale).let {
                                        // Uppercasing can give several characters. For example,
                                        // 'ß' becomes "SS", which is reduced here to "Ss". 'ŉ'
                                        // keeps its full uppercase expansion.
                                        if (it.length > 1) {
                                            if (firstChar != 'ŉ') {
                                                it[0] + it.substring(1).lowercase()
                                            } else it
                                        } else {
                                            // When the locale result equals the plain uppercase,
                                            // titlecase is used instead, so 'ǆ' gives 'ǅ' rather
                                            // than 'Ǆ'. A locale-specific result such as Turkish
                                            // 'i' to 'İ' is kept.
                                            if (it == firstChar.toString().uppercase()) firstChar.titlecase() else it
                                        }
                                    }
                                } else {
                                    firstChar.toString()
                                }
                            append(firstInputFormatted)
                            // The tail is copied unchanged, so only the first character's case can
                            // differ from the input.
                            append(formattedText.substring(1))
                        }
                    }
                    else -> {
                        formattedText
                    }
                }
                // The committed string may differ in length from the incoming value because of the
                // case mapping above.
                inputHandler.commitText(formattedText, true)

                when (service.keyboardStateStream.value.activeTab) {
                    ExtendTab.STICKER_FONTS -> {
                        val ic = inputHandler.inputConnection ?: return
                        // If there is no connection or no extracted text, emit returns silently;
                        // the text has already been committed.
                        val text = ic.getExtractedText(ExtractedTextRequest(), 0) ?: return
                        inputHandler.selection = TextSelection(text.selectionStart, text.selectionEnd)
                    }
                    else -> {}
                }
            }
        }
    }
}
