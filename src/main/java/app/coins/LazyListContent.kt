/*
 * Adds items.size rows to the lazy list scope, so an empty list adds none. The content-type lookup
 * and StoreListItem receive the same list that sets the row count.
 */
package app.coins

import app.coins2.StoreItem

/**
 * Fills a lazy column with one row per store item.
 */
class StoreListContent(
    val items: List<StoreItem>,
    val iconSize: Float,
    val onItemClick: (StoreItem) -> Unit,
    val buttonWidth: Float,
    val spacing: Float,
    val enabled: Boolean,
    val onEmpty: () -> Unit
) : (f0.c0_2) -> Unit {

    override fun invoke(scope: f0.c0_2) {
        val list = items
        val size = list.size
        val contentType = StoreItemContentType(list)
        val itemContent = StoreListItem(list, iconSize, onItemClick, buttonWidth, spacing, enabled, onEmpty)
        scope.a(size, contentType, c1.g_2(802480018, itemContent, true))
    }

}
