/*
 * Routes one callback by mode. Mode 0 treats the owner as the widget filter fragment and passes
 * its results or back actions to the hosting activity. Any other mode treats the owner as the font
 * menu view and writes the clicked header position into its presenter's state. The owner and
 * argument types must match the mode, or the casts throw ClassCastException.
 */
package app.clicks

import androidx.lifecycle.LifecycleOwner
import app.sdk.widget.WidgetActionListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.font.menu.FontMenuView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.filter.WidgetFilterFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.filter.WidgetFilterViewModel
import font.header.presenter.FontHeaderPresenter

class ClickHandler(
    val owner: LifecycleOwner,
    val mode: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                val fragment = owner as WidgetFilterFragment
                val action = p1 as WidgetFilterViewModel.Action
                when (action) {
                    is WidgetFilterViewModel.Action.ShowResults,
                    is WidgetFilterViewModel.Action.NavigateBack -> {
                        val activity = fragment.requireActivity()
                        val listener = activity as? WidgetActionListener
                        // This does nothing if the activity does not implement
                        // WidgetActionListener, and any other Action type falls through the when
                        // unhandled.
                        listener?.onStart2()
                    }
                }
            }

            else -> {
                val view = owner as FontMenuView
                val position = p1 as Int
                val viewModel = view.presenter
                // With no presenter attached, the click is dropped.
                if (viewModel != null) {
                    val states = viewModel.state
                    // Read, copy, then compare-and-set. If another writer replaces the state
                    // between the read and the set, the loop retries on the newer value instead of
                    // overwriting it.
                    do {
                        val oldState = states.value as FontHeaderPresenter.ViewState
                        val newState = oldState.copy(
                            selectedCategoryHeaderPosition = position
                        )
                    } while (!states.compareAndSet(oldState, newState))
                }
            }
        }
    }
}
