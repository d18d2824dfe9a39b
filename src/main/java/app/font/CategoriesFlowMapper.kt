/*
 * Adapts a flow of category entity lists into a flow of UnicodeFontCategory lists, converting each
 * list as upstream emits it.
 */
package app.font

import app.keyboard.model.Localization
import app.keyboard.model.UnicodeFontCategory
import entity.CategoryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoriesFlowMapper(
    private val upstream: Flow<List<CategoryEntity>>,
) : Flow<List<UnicodeFontCategory>> {
    override suspend fun collect(collector: FlowCollector<List<UnicodeFontCategory>>) {
        // Each upstream list yields exactly one emitted list with the same size and order, and an
        // empty list emits an empty list.
        return upstream.collect { fontCategories -> collector.emit(fontCategories.map {
            UnicodeFontCategory(
                id = it.uid,
                name = it.name,
                fonts = it.fonts,
                localizations = ArrayList(it.localizations.map { unicodeFontLocalization ->
                    Localization(
                        language = unicodeFontLocalization.language,
                        name = unicodeFontLocalization.name,
                    )
                })
            )
        }) }
    }
}
