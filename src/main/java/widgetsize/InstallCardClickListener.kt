package widgetsize

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.theme.widgetsize.MelvoVikSizeSelectBottomSheetDialogArgs
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.widgets.size.MelvoVikSizeSelectBottomSheetDialog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.widgets.size.WidgetSizeSelectResult
import databinding.DialogFragmentThemeWidgetSizeSelectBinding

/**
 * The sheet's install card: hands the size on the current page back under "SELECT_WIDGET_SIZE_RESULT"
 * (read by the theme setup's widgets tab, SelectWidgetSizeResultListener) and closes the sheet.
 * Nothing happens while no preview has arrived.
 */
class InstallCardClickListener(
    private val dialog: MelvoVikSizeSelectBottomSheetDialog,
    private val binding: DialogFragmentThemeWidgetSizeSelectBinding,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val item = dialog.widgetSizeAdapter.currentList.getOrNull(binding.widgetPreviewViewPager.currentItem) ?: return
        val args = MelvoVikSizeSelectBottomSheetDialogArgs.fromBundle(dialog.requireArguments())
        val result = WidgetSizeSelectResult(args.themeId, item.widgetName, item.widgetSize, item.widgetImageUrl)
        dialog.setFragmentResult(RESULT_KEY, bundleOf(RESULT_KEY to result))
        dialog.dismiss()
    }

    companion object {
        const val RESULT_KEY = "SELECT_WIDGET_SIZE_RESULT"
    }
}
