/*
 * Dispatches on branch to one of three unrelated callbacks: storing the icon packs tab's selected
 * category from a clicked index, dismissing a swipe language hint, or formatting a map entry as
 * key=value.
 */
package app.binding

import android.view.View
import app.hint.functions.SwipeLanguageHintView
import kotlinx.coroutines.flow.update

class CategorySelectLambda(private val branch: Int, private val target: Any) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                target as IconPacksTabFragment
                p1 as Int
                val viewModel = target.viewModel
                val categoryId = viewModel.packsState.value[p1].id
                // Re-finds the index by id, so with duplicate ids the first match wins; an index
                // beyond the list already throws on the line above.
                val index = viewModel.packsState.value.indexOfFirst { category -> category.id == categoryId }
                if (index >= 0) {
                    viewModel.selectedCategory.update { index }
                    viewModel.savedStateHandle["selected_category_position"] = index
                }
                return Unit
            }
            2 -> {
                target as SwipeLanguageHintView
                p1 as View
                target.onHintDismissListener?.invoke()
                return Unit
            }
            else -> {
                target as AbstractMap<*, *>
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value
                // A key or value that is the map itself prints as a placeholder, since calling its
                // toString here would recurse back into this formatting.
                return "${if (key === target) "(this Map)" else key.toString()}=${if (value === target) "(this Map)" else value.toString()}"
            }
        }
    }
}
