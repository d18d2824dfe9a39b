/*
 * Applies a Boolean as a view's visibility, with the target picked by kind. Kind 0 shows or hides
 * the dialog's progress view, and any other kind toggles the header view itself. With isVisible,
 * true makes the view VISIBLE and false makes it GONE. A non-Boolean value, or an owner of the
 * wrong type for its kind, throws ClassCastException.
 */
package app.garmelix.dialog

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog.GarmeLixBottomSheetDialog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.font.FontHeaderView

/**
 * Shared callback: [kind] 0 toggles the progress view of a [GarmeLixBottomSheetDialog],
 * any other value toggles a [FontHeaderView] itself.
 */
class VisibilityHandler(
    val owner: LifecycleOwner,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val dialog = owner as GarmeLixBottomSheetDialog
                dialog.binding.progress.isVisible = value as Boolean
            }

            else -> {
                val view = owner as FontHeaderView
                view.isVisible = value as Boolean
            }
        }
    }
}
