/*
 * Handles a tap on a filter item: it toggles that item, keeps each other item enabled only if some
 * widget still matches it, counts results for all selected names and writes the items and
 * results-button state to the view model in one update.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.filter

import app.clicks.WidgetFilterItemUi as FilterItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * File-level lock, so taps are processed one at a time and each starts from the state the previous
 * one wrote.
 */
private val selectMutex = Mutex()

internal suspend fun CoroutineScope.onSelectSuspend(
    viewModel: WidgetFilterViewModel,
    item: FilterItem
) = selectMutex.withLock {
    val ts = System.currentTimeMillis()

    val items = viewModel.stateFlow.value.items

    val processedItems = items.map {
        if (it.name == item.name) {
            it.copy(
                isSelected = !item.isSelected
            )
        } else {
            // An empty category list falls back to this item's name; a count of zero disables the
            // item.
            val styles = listOf(it.name)
            val colors = listOf(it.name)
            val types = listOf(it.name)
            it.copy(
                isEnabled = viewModel.widgetRepository.countFiltered(
                    types = viewModel.typeItems.ifEmpty { types },
                    colors = viewModel.colorItems.ifEmpty { colors },
                    styles = viewModel.styleItems.ifEmpty { styles }
                ) > 0
            )
        }
    }

    val selectedItemNames = processedItems.filter(FilterItem::isSelected).map(FilterItem::name)
    val resultCount = viewModel.widgetRepository.countFiltered(
        types = viewModel.typeItems.ifEmpty { selectedItemNames },
        colors = viewModel.colorItems.ifEmpty { selectedItemNames },
        styles = viewModel.styleItems.ifEmpty { selectedItemNames }
    )

    Timber.d("[Global Fonts][Widgets] process selected filter ${item.name} in ${System.currentTimeMillis() - ts}ms")

    // The button shows only when at least one widget matches.
    viewModel.state.update {
        it.copy(
            items = processedItems,
            hasShowResultsButton = resultCount > 0,
            showResultsButtonTitle = viewModel.showResultsButtonTitle.format(resultCount.toString())
        )
    }
}
