/*
 * Turns one position of the store list into the row composable for its item kind. Free, paid and
 * locked daily-gift items and section titles each get their own row, and each click lambda passes
 * back the exact item that was tapped.
 */
package app.coins

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.coins2.StoreItem

/**
 * Содержимое элемента списка монет по его индексу.
 */
internal class CoinsListItemRenderer(
	private val items: List<StoreItem>,
	private val spacing: Dp,
	private val onItemClick: (StoreItem) -> Unit,
	private val itemWidth: Dp,
	private val itemHeight: Dp,
	private val enabled: Boolean,
	private val onTimerFinished: () -> Unit,
) {

	@Composable
	operator fun invoke(scope: LazyItemScope, index: Int) {
		// items[index] throws for any index outside 0 until items.size, so the caller's item count
		// must come from this same list.
		when (val item = items[index]) {
			is StoreItem.FreeItem -> CoinsListItem(
				itemHeight = itemHeight,
				item = item,
				onClick = { onItemClick(item) },
				enabled = enabled,
				itemWidth = itemWidth,
			)

			is StoreItem.SectionTitle -> SectionTitle(
				title = item.title,
			)

			is StoreItem.PaidItem -> PaidListItem(
				spacing = spacing,
				item = item,
				onClick = { onItemClick(item) },
				itemWidth = itemWidth,
			)

			is StoreItem.LockedDailyGiftItem -> LockedItem(
				item = item,
				onTimerIsFinished = { onTimerFinished() },
				itemWidth = itemWidth,
			)
		}
	}
}
