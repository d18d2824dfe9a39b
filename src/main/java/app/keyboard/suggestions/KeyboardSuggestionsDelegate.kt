/*
 * Maps four suggestion toggles onto one KeyboardToggleStore. Each flow getter returns a flow taken
 * from the store, and each setter writes through to the matching store setter. The pairs are
 * auto-correction with promo, correction variants with ads, auto-capitalization with tips, and
 * next words with banner.
 */
package app.keyboard.suggestions

import app.loader.KeyboardToggleStore
import kotlinx.coroutines.flow.StateFlow
import interactor.KeyboardSuggestionsSource

/**
 * Delegates suggestions toggles to the full repository implementation.
 */
class KeyboardSuggestionsDelegate(
    private val suggestionsRepository: KeyboardToggleStore
) : KeyboardSuggestionsSource {
    override fun correctionVariantsFlow(): StateFlow<Boolean> {
        return bigramSuggestionsEnabled
    }

    override fun autoCorrectionFlow(): StateFlow<Boolean> {
        return correctionsEnabled
    }

    override fun setAutoCorrectionEnabled(enabled: Boolean) {
        suggestionsRepository.setPromo(enabled)
    }

    override fun setCorrectionVariantsEnabled(enabled: Boolean) {
        suggestionsRepository.setShowAds(enabled)
    }

    override fun autoCapitalizationFlow(): StateFlow<Boolean> {
        return emojiSuggestionsEnabled
    }

    override fun nextWordsSuggestionsFlow(): StateFlow<Boolean> {
        return nextWordSuggestionsEnabled
    }

    override fun setNextWordsSuggestionsEnabled(enabled: Boolean) {
        suggestionsRepository.setBanner(enabled)
    }

    override fun setAutoCapitalizationEnabled(enabled: Boolean) {
        suggestionsRepository.setTips(enabled)
    }

    /**
     * These are read from the repository once, during construction. Every getter returns these
     * same instances and does not ask the repository again.
     */
    private val emojiSuggestionsEnabled = suggestionsRepository.tipsFlow
    private val nextWordSuggestionsEnabled = suggestionsRepository.bannerFlow
    private val correctionsEnabled = suggestionsRepository.promoFlow
    private val bigramSuggestionsEnabled = suggestionsRepository.adsFlow
}
