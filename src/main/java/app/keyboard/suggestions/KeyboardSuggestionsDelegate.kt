package app.keyboard.suggestions

import app.loader.KeyboardToggleStore
import app.fonts.util.f_2
import suggestions.KeyboardSuggestionsSource

/**
 * Delegates suggestions toggles to the full repository implementation.
 */
class KeyboardSuggestionsDelegate(
    private val suggestionsRepository: KeyboardToggleStore
) : KeyboardSuggestionsSource {
    /**
     * Bigram reads adsFlow, corrections promoFlow, emoji tipsFlow and next-word bannerFlow; each
     * setter forwards to the same-named repository setter.
     */
    override fun getBigramSuggestionsEnabled(): f_2<Boolean> {
        return bigramSuggestionsEnabled
    }

    override fun getCorrectionsEnabled(): f_2<Boolean> {
        return correctionsEnabled
    }

    override fun setPromo(enabled: Boolean) {
        suggestionsRepository.setPromo(enabled)
    }

    override fun setShowAds(enabled: Boolean) {
        suggestionsRepository.setShowAds(enabled)
    }

    override fun getEmojiSuggestionsEnabled(): f_2<Boolean> {
        return emojiSuggestionsEnabled
    }

    override fun getNextWordSuggestionsEnabled(): f_2<Boolean> {
        return nextWordSuggestionsEnabled
    }

    override fun setBanner(enabled: Boolean) {
        suggestionsRepository.setBanner(enabled)
    }

    override fun setTips(enabled: Boolean) {
        suggestionsRepository.setTips(enabled)
    }

    /**
     * Read once while the delegate is built; getters return these same instances without asking
     * the repository again.
     */
    private val emojiSuggestionsEnabled = suggestionsRepository.tipsFlow
    private val nextWordSuggestionsEnabled = suggestionsRepository.bannerFlow
    private val correctionsEnabled = suggestionsRepository.promoFlow
    private val bigramSuggestionsEnabled = suggestionsRepository.adsFlow
}
