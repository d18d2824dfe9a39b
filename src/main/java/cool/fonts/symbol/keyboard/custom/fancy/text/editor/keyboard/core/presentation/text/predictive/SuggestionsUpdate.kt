/*
 * Binds the sorted suggestions to the subtitle, title and caption slots, passing each word through
 * the view's keyMap. Only the first slot can be highlighted, and only when its word is a keyword.
 * In that case the caption shows the keyword's promo text in place of the third word, if there is
 * any promo text, and the caption is not marked preferred.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive

import text.transform.mapChars

internal class SuggestionsUpdate(
    private val suggestions: List<Suggestion>,
    private val view: SuggestionView,
    private val rawSuggestions: List<Suggestion>
) {

    fun update() {
        with(view.binding) {
            val s1 = suggestions.getOrElse(0) { Suggestion.Empty }
            val s1Key = s1.word.lowercase()
            val isS1Promo = view.hasKeyword(s1Key)

            val map1 = s1.word.mapChars(view.keyMap)

            view.bindSuggestion(
                word = map1,
                view = subtitle,
                isPrimary = s1.isPreferred,
                isUnderLine = isS1Promo
            )

            val s2 = suggestions.getOrElse(1) { Suggestion.Empty }

            val map2 = s2.word.mapChars(view.keyMap)

            view.bindSuggestion(
                word = map2,
                view = title,
                isPrimary = s2.isPreferred,
                isUnderLine = false
            )

            // The third slot is taken from the sorted list
            val s3 = suggestions.getOrElse(2) { Suggestion.Empty }

            view.bindSuggestion(
                word = run {
                    val mapData = view.suggestionMap
                    // Example: if s1 is "Cat" and the entry for "cat" has promo text, the caption
                    // shows that text; empty promo text falls back to the mapped third word.
                    val promoTypeText =
                        if (isS1Promo) mapData[s1Key]?.promoText.orEmpty() else ""
                    promoTypeText.ifEmpty {
                        s3.word.mapChars(view.keyMap)
                    }
                },
                view = caption,
                isPrimary = isS1Promo.not() && s3.isPreferred,
                isUnderLine = false
            )
        }
    }
}
