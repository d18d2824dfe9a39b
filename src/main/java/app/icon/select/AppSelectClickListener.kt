/*
 * Turns every click into a NavigateBack event, sent through the fragment view model's event
 * channel and launched in the view model's scope.
 */
package app.icon.select

import android.view.View
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.select_app.IconCoverSelectAppFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.select_app.IconCoverSelectAppViewModel

internal class AppSelectClickListener(
    private val fragment: IconCoverSelectAppFragment
) : View.OnClickListener {

    /**
     * The clicked view is never read, so it may be null; every click has the same effect.
     */
    override fun onClick(view: View?) {
        fragment.viewModel.eventChannel.sendEvent(
            scope = fragment.viewModel.viewModelScope,
            event = IconCoverSelectAppViewModel.NavigationEvent.NavigateBack
        )
    }
}
