package app.garmelix.dialog

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import fontsection.FontSectionUi
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog.GarmeLixBottomSheetDialog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.font.FontHeaderView

/**
 * Shared callback: [kind] 0 toggles the debug text of a [GarmeLixBottomSheetDialog],
 * any other value handles a section click in a [FontHeaderView].
 */
class DialogStateHandler(
    val owner: LifecycleOwner,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The value must be a Boolean here; any other type, or null, throws
                // ClassCastException.
                val dialog = owner as GarmeLixBottomSheetDialog
                val isDebug = value as Boolean
                val binding = dialog.binding
                binding.tvDebug.isVisible = isDebug
            }

            else -> {
                val view = owner as FontHeaderView
                val item = value as FontSectionUi
                // The header saves the selection when it has a presenter, and is repainted either way.
                view.applySelection(item, false)
            }
        }
    }
}
