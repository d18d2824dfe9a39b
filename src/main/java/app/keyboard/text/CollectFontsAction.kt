/*
 * Forwards font suggestions from the gesture handler to the predictive engine, but only while the
 * fonts or sticker-fonts tab is active. Invoking the action suspends while it collects the flow.
 * Each accepted emission sets autoSpaceArmed and hands over at most one word.
 */
package app.keyboard.text

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CollectFontsAction(private val textInputManagerImpl: TextInputManagerImpl)  {
    suspend operator fun invoke(scope: CoroutineScope) =
        with (textInputManagerImpl) {
            service.gestureHandler.fontSuggestions.collect(FontSuggestionCollector(textInputManagerImpl))
        }

    private class FontSuggestionCollector(private val textInputManagerImpl: TextInputManagerImpl) : FlowCollector<List<String>> {
        override suspend fun emit(value: List<String>) {
            with(textInputManagerImpl) {
                when(service.keyboardStateStream.value.activeTab) {
                    ExtendTab.FONTS, ExtendTab.STICKER_FONTS -> {}
                    else -> return
                }

                autoSpaceArmed = true
                // take(1) keeps only the first suggestion, so an empty emission passes an empty
                // list rather than failing.
                predictiveEngine.setWords(value.take(1))
            }
        }
    }
}
