/*
 * Shows or hides the search UI of the fonts dressing screen as the keyboard inset changes. On show
 * it reveals the input group, focuses search and scrolls to the selected font, and on hide it
 * reverses this. The last seen state is kept in the view model.
 */
package app.fonts.dressing

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.viewModelScope
import app.ui.binding2.MainScreenBinding2
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabFragment
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.launch

internal class ImeVisibilityListener(
    private val fragment: FontsDressingTabFragment,
    private val binding: MainScreenBinding2
) : Function3<View, WindowInsetsCompat, Rect, WindowInsetsCompat> {
    override fun invoke(view: View, insets: WindowInsetsCompat, startMargin: Rect): WindowInsetsCompat {
        val searchBar = binding.searchBar
        val group = binding.inputLayoutGroup
        // 8 is the IME insets type
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val viewModel = fragment.viewModel
        val imeVisiblePrevious = viewModel.imeVisiblePrevious
        // ImeHiddenWork runs only on a visible-to-hidden change, not on every inset pass while the
        // keyboard stays hidden.
        if (imeVisiblePrevious && !imeVisible) {
            viewModel.viewModelScope.launch(block = ImeHiddenWork(viewModel))
        }
        // The previous state must be updated after the check above, or the transition would never
        // be seen.
        viewModel.imeVisiblePrevious = imeVisible
        if (imeVisible) {
            group.visibility = View.VISIBLE
            searchBar.searchInput.requestFocus()
            // When no font is selected, indexOfFirst returns -1, which is replaced by 0, so the
            // list scrolls to the top.
            binding.fontsList.scrollToPosition(
                viewModel.fontItems.value.indexOfFirst { value -> value.isSelected }
                    .takeIf { position -> position >= 0 } ?: 0)
        } else {
            searchBar.searchInput.clearFocus()
            group.visibility = View.GONE
        }
        return insets
    }
}
