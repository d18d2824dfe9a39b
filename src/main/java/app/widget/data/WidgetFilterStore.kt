/*
 * Declares filter lookup, persistence and state operations, with clear as the only non-suspending
 * one. Every member except findFilterByName returns the loosely typed Any? or Unit?, so callers
 * get no typed result from them; updateFilterState takes XWidgetDataDTO items.
 */
package app.widget.data

import app.serializers.WidgetModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.XWidgetDataDTO

interface WidgetFilterStore {

    suspend fun findFilterByName(data: String): WidgetModel?

    suspend fun findFilterByKey(filterId: String): Any?

    suspend fun findFilterById(): Any?

    fun clear(): Unit?

    suspend fun saveFilters(
        types: List<String>,
        items: List<String>,
        state: List<String>,
    ): Any?

    suspend fun deleteFilter(): Any?

    suspend fun loadFilterState(): Any?

    suspend fun fetchFilterPreview(data: String): Any?

    suspend fun applyFilterState(): Any?

    suspend fun resetFilterState(): Any?

    suspend fun updateFilterState(
        items: List<XWidgetDataDTO>,
    ): Any?
}
