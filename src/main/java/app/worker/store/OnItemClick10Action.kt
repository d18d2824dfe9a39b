/*
 * Runs one of two callbacks, chosen by the type code. Code 0 casts owner and argument to a d_2 and
 * an a_2 and hands them, together with the received SQLite connection, to dao.b.f. Any other code
 * treats the value as a clicked position in the themes tab's list. It maps that position to a
 * category index, then stores the index in the view model and its saved state.
 */
package app.worker.store

import androidx.recyclerview.widget.ConcatAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabFragment
import kotlin.Unit
import kotlin.jvm.functions.Function1
import app.ui.binding2.FragmentKeyboardThemesTabBinding
import callbacks.ThemeListAdapter

class OnItemClick10Action(
    val type: Int,
    val owner: Any?,
    val argument: Any?
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Only 0 selects the database branch; every other type value, not only 1, takes the click
        // branch.
        when (type) {
            0 -> {
                val dao = owner as d_2
                val entity = argument as a_2
                val connection = value as androidx.sqlite.SQLiteConnection
                dao.b.f(connection, entity)
            }
            else -> {
                val binding = owner as FragmentKeyboardThemesTabBinding
                val fragment = argument as KeyboardThemesTabFragment
                val position = value as Int
                val adapter = binding.recyclerView.adapter as ConcatAdapter
                // The position counts across all child adapters, so it is split into the child
                // adapter and its local index. For example, global 5 with a two-item adapter first
                // gives local 3 in the next adapter.
                val wrapperAndPosition = adapter.getWrappedAdapterAndPosition(position)
                val wrappedAdapter = wrapperAndPosition.first
                val localPosition = wrapperAndPosition.second
                if (wrappedAdapter is ThemeListAdapter) {
                    val viewModel = fragment.keyboardThemesViewModel
                    val categoryId = wrappedAdapter.onItemClick.items[localPosition].categoryId
                    // indexOfFirst returns -1 when no category matches; takeIf drops it, so
                    // nothing is written.
                    viewModel.categoryStore.categories.value.indexOfFirst { category -> category.categoryId == categoryId }.takeIf { it >= 0 }?.let {
                        viewModel.selectedCategoryPositionFlag.value = it
                        viewModel.savedStateHandle["selected_category_position"] = it
                    }
                }
            }
        }
    }

}
