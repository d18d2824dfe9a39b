/*
 * Shows the view model's message view inside the dialog's overlay container while the dialog's
 * view is at least started. A null message hides the overlay. A view fills the overlay on a white
 * background, and the ads placement is then set.
 */
package app.keyboard.detail

import android.graphics.Color
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewBottomSheetDialog
import kotlinx.coroutines.CoroutineScope

class CollectPreviewCoroutine(
    val dialog: KeyboardDetailsPreviewBottomSheetDialog
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        dialog.viewModel.messageFlow.flowWithLifecycle(dialog.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
            with(dialog.binding.overlay) {
                // Emptying the overlay first means each emission replaces the previous view
                // instead of stacking on it.
                removeAllViews()
                if (it == null) {
                    isVisible = false
                } else {
                    it.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    it.setBackgroundColor(Color.WHITE)
                    addView(it)
                    isVisible = true
                    dialog.viewModel.adsInteractor.setPlacement("keyboard_theme_preview")
                }
            }
        }
    }
}
