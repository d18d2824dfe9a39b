/*
 * Holds a corrected and an uncorrected SuggestionWordWrapper together as one value with generated
 * equality.
 */
package app.suggestion.view

data class AppliedSuggestionWord(
    val correctedWord: SuggestionWordWrapper,
    val uncorrectedWord: SuggestionWordWrapper,
)
