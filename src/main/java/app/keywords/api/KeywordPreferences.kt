/*
 * Declares a nullable selected-language setting and keyword counts per ad placement, plus
 * restoreState, which takes an insertion-ordered map of counts.
 */
package app.keywords.api

import ads.events.AdPlacementEvent

interface KeywordPreferences {
    fun setSelectedLanguage(language: String?)
    fun getSelectedLanguage(): String?
    fun getKeywordCounts(): MutableMap<AdPlacementEvent, Int>
    fun restoreState(state: LinkedHashMap<AdPlacementEvent, Int>)
}
