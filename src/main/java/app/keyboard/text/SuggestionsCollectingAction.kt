/*
 * Collects the predictive engine's suggestion lists and drives the suggestion bar from them while
 * the fonts or sticker-fonts tab is active. An empty list hides the bar; a non-empty list shows it
 * and passes the list to the suggestion view. Invoking the action suspends for as long as the flow
 * is collected.
 */
package app.keyboard.text

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive.Suggestion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import tabs.ExtendTab

class SuggestionsCollectingAction(private val textInputManagerImpl: TextInputManagerImpl) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(textInputManagerImpl) {
            predictiveEngine.getSuggestionList().collect(SuggestionCollector(textInputManagerImpl))
        }
    }

    private class SuggestionCollector(
        private val textInputManagerImpl: TextInputManagerImpl,
    ) : FlowCollector<List<Suggestion>> {
        override suspend fun emit(value: List<Suggestion>) {
            with(textInputManagerImpl) {
                // The tab is read from imeStateFlow here. Emissions on other tabs are dropped,
                // leaving the bar's visibility as it was last set.
                when (service.imeStateFlow.value.activeTab) {
                    ExtendTab.FONTS, ExtendTab.STICKER_FONTS -> {
                    }
                    else -> return
                }
                if (value.isEmpty()) {
                    service.setSuggestionsVisibility(false)
                } else {
                    // Visibility is turned on even when no suggestion view is attached, in which
                    // case the list is not displayed.
                    service.setSuggestionsVisibility(true)
                    suggestionView?.updateSuggestions(value)
                }
            }
        }
    }
}
