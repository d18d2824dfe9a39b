/*
 * Turns each list emitted by the upstream category query into a list of ObleNexCategory models,
 * with exactly one emission out for each emission in. collect wraps the downstream collector in
 * IconCategoriesCollector and hands it to upstream. The mapping therefore runs inside the upstream
 * collection with no buffering, and each collection of this flow starts its own upstream
 * collection.
 */
package app.data2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.oblenex.ObleNexCategoryWithPreviewsAndLocalizedNameEntity
import app.iconmodel.ObleNex
import app.iconmodel.ObleNexCategory
import app.iconmodel.ObleNexCategoryData

// Maps database entities into the feature-facing model objects while preserving the original query flow.
class IconCategoriesFlow(
    private val upstream: Flow<List<ObleNexCategoryWithPreviewsAndLocalizedNameEntity>>,
) : Flow<List<ObleNexCategory>> {
    /**
     * Emissions reach the downstream collector in the same coroutine and order as upstream
     * produces them.
     */
    override suspend fun collect(collector: FlowCollector<List<ObleNexCategory>>) {
        upstream.collect(IconCategoriesCollector(collector))
    }

    private class IconCategoriesCollector(
        private val downstream: FlowCollector<List<ObleNexCategory>>,
    ) : FlowCollector<List<ObleNexCategoryWithPreviewsAndLocalizedNameEntity>> {
        override suspend fun emit(value: List<ObleNexCategoryWithPreviewsAndLocalizedNameEntity>) {
            downstream.emit(
                value.mapNotNull { categoryEntity ->
                    val category = categoryEntity.category
                    // Categories whose id is exactly "General" are dropped, so the output can be
                    // shorter than the input; an empty input list emits an empty list.
                    if (category.id == "General") return@mapNotNull null
                    // localizedName falls back to the category's nameKey when the entity has no
                    // localized name.
                    ObleNexCategory(
                        data = category.run {
                            ObleNexCategoryData(id = id, nameKey = nameKey, order = order)
                        },
                        packs = categoryEntity.packs.mapTo(ArrayList()) { value ->
                            ObleNex(
                                id = value.packId,
                                categoryId = value.categoryId,
                                previewUrl = value.previewUrl,
                                previewColor = value.previewColor,
                                name = value.name,
                                order = value.order,
                            )
                        },
                        localizedName = categoryEntity.localizedName?.value ?: category.nameKey,
                    )
                },
            )
        }
    }
}
