/*
 * Casts target and argument according to kind. Kind 0 sends the explore-themes item to the bottom
 * sheet's presenter. Kind 1 maps a widget preview index to its WidgetType position and stores it
 * as the selected category. Other kinds turn a flat font-list position into its group index, then
 * select that category and scroll to it.
 */
package keyboard.themes

import android.view.View
import app.widgets.WidgetsTabFragment
import widget.WidgetType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.WelriViaHeaderView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.theme.ThemesBottomSheetView
import app.keyboard.theme6.ExploreThemesItemUi
import kotlinx.coroutines.flow.update

class UpdateDispatcher(val target: Any?, val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val adapterView = target as ThemesBottomSheetView
                val view = p1 as View
                adapterView.keyboardThemesPresenter.onKeyboardItemClick(ExploreThemesItemUi)
                return Unit
            }
            1 -> {
                val fragment = target as WidgetsTabFragment
                val selectedPosition = p1 as Int
                val vm = fragment.widgetsViewModel
                // An index outside currentList throws IndexOutOfBoundsException.
                val categoryId = fragment.widgetPreviewsAdapter.currentList[selectedPosition].categoryId
                // The category position is the index of the WidgetType whose name equals
                // categoryId. For example, a match on the third entry gives 2.
                val idx = WidgetType.entries.indexOfFirst { type -> type.name == categoryId }
                // A categoryId with no matching WidgetType yields -1, which becomes null and
                // leaves the stored category unchanged.
                val categoryPosition = idx.takeIf { idx != -1 }
                if (categoryPosition != null) {
                    vm.selectedCategory.update { categoryPosition }
                    vm.savedStateHandle.set("selected_category_position", categoryPosition)
                }
                return Unit
            }
            else -> {
                val fontsView = target as WelriViaHeaderView
                val position = p1 as Int
                val groups = fontsView.fontAdapter.items
                // running is the count of rows through the current group. For groups of 2 and 3
                // items it becomes 3, then 7, so position 4 maps to index 1 and position 7 maps to
                // -1.
                var running = 0
                // Every group occupies one header row followed by its items.
                val targetCategoryIndex =
                    groups.indexOfFirst { group -> running += 1 + group.items.size
                        position < running
                     }
                // This call also receives -1 when the position lies past the last group's rows.
                fontsView.fontAdapter.setSelectedPosition(targetCategoryIndex)
                // Scrolling happens only when a group was found.
                val positionInContainer = targetCategoryIndex.takeIf { targetCategoryIndex >= 0 }
                if (positionInContainer != null) {
                    val itemPosition = positionInContainer
                    // Without a layout manager, no scroll happens.
                    fontsView.binding.rvFontCategories.layoutManager?.scrollToPosition(itemPosition)
                }
                return Unit
            }
        }
    }
}
