/*
 * Both orderings come from one comparator chosen by mode, which casts target to a KeyScorer or a
 * SuggestionView to match.
 */
package app.support2

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive.Suggestion
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive.SuggestionView
import java.util.Locale

/**
 * Mode 0 orders keyed items by descending score; any other mode puts preferred suggestions first.
 */
class SortComparator(@JvmField val target: Any?, @JvmField val mode: Int) : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {
        when (mode) {
            0 -> {
                val second = o2 as KeyedItem
                val scorer = target as KeyScorer
                // Scores sort descending: if o1 scores 5 and o2 scores 2, 2.compareTo(5) is
                // negative, so o1 sorts first.
                return scorer.score(second.key).compareTo(scorer.score((o1 as KeyedItem).key))
            }

            else -> {
                val view = target as SuggestionView
                val first = o1 as Suggestion
                // Preferred suggestions rank -1 and all others rank 0, checked on lowercase text,
                // and Placeholder is never preferred. There are only two ranks, so a stable sort
                // keeps the original order within each group.
                val firstRank = if (first != Suggestion.Placeholder &&
                    SuggestionView.isPreferred(view, first.text.lowercase(Locale.ROOT))
                ) -1 else 0
                val second = o2 as Suggestion
                val secondRank = if (second != Suggestion.Placeholder &&
                    SuggestionView.isPreferred(view, second.text.lowercase(Locale.ROOT))
                ) -1 else 0
                return firstRank.compareTo(secondRank)
            }
        }
    }
}
