package app.coins

import app.coins2.StoreItem

/**
 * Passes [entry] to [onSelect] when invoked.
 */
class SelectEntryAction(
    val onSelect: (StoreItem) -> Unit,
    val entry: StoreItem.FreeItem
) : () -> Unit {

    override fun invoke() {
        // Every invocation calls onSelect with the same entry.
        onSelect(entry)
    }

}
