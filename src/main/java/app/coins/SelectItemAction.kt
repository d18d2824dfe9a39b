package app.coins

import app.coins2.StoreItem

/**
 * Passes [item] to [onSelect] when invoked.
 */
class SelectItemAction(
    val onSelect: (StoreItem) -> Unit,
    val item: StoreItem.PaidItem
) : () -> Unit {

    override fun invoke() {
        // Every invocation calls onSelect with the same item.
        onSelect(item)
    }

}
