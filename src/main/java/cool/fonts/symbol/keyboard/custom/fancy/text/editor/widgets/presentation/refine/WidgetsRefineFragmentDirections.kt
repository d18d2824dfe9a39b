/*
 * Builds the single navigation action of the refine screen as a NavDirections value: the companion
 * factory wraps a filter name, and arguments turns it into a Bundle for the destination.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine

import android.os.Bundle
import androidx.navigation.NavDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/**
 * Actions of the widgets refine screen: open one filter's screen (WidgetFilterFragment), which
 * reads the filter's name under "FILTER_TYPE".
 */
class WidgetsRefineFragmentDirections private constructor() {

    data class ActionGlobalFontsRefineSheetDialogFragment(
        val filterType: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_global_fontsRefineSheetDialogFragment
        /**
         * Makes a new Bundle on every read, so a caller that changes it leaves later reads
         * unchanged.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("FILTER_TYPE", this.filterType)
                return result
            }
    }

    companion object {
        fun actionGlobalFontsRefineSheetDialogFragment(filterType: String): NavDirections =
            ActionGlobalFontsRefineSheetDialogFragment(filterType)
    }
}
