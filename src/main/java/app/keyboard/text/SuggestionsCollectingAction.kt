package app.keyboard.text

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SuggestionsCollectingAction(private val textInputManagerImpl: TextInputManagerImpl) {
    suspend operator fun invoke(scope: CoroutineScope) =
        with(textInputManagerImpl) {
            predictiveEngine.settings.collect(SuggestionCollector(textInputManagerImpl))
        }

    private class SuggestionCollector(
        private val textInputManagerImpl: TextInputManagerImpl,
    ) : FlowCollector<List<String>> {
        override suspend fun emit(value: List<String>) {
            with(textInputManagerImpl) {
                // Suggestions are applied only on the two font tabs; emissions on any other tab
                // are dropped.
                when (service.keyboardStateStream.value.activeTab) {
                    ExtendTab.FONTS, ExtendTab.STICKER_FONTS -> {
                    }
                    else -> return
                }
                // An empty list hides the bar rather than showing it empty.
                if (value.isEmpty()) {
                    handle.setSuggestionsVisibility(false)
                } else {
                    handle.setSuggestionsVisibility(true)
                    // Visibility is set to true even when suggestionView is null.
                    suggestionView?.updateSuggestions(value)
                }
            }
        }
    }
}
