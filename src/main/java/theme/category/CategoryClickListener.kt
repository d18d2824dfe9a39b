/*
 * Turns a click on the attached view into a NavigateBack event sent through the fragment's view
 * model, so the view model's event stream handles leaving the screen rather than the listener
 * itself.
 */
package theme.category

import android.view.View
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.category_items.ThemeCategoryItemsFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.category_items.ThemeCategoryItemsViewModel

class CategoryClickListener(
    val fragment: ThemeCategoryItemsFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val viewModel = fragment.viewModel
        // The view model's own scope goes along with the event, tying the send to the view model's
        // lifetime rather than the view's.
        viewModel.events.sendEvent(
            viewModel.viewModelScope,
            ThemeCategoryItemsViewModel.ViewModelEvent.NavigateBack
        )
    }
}
