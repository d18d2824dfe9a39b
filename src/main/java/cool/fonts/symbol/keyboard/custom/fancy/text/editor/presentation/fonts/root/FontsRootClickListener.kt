package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.root

import android.view.View
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.NavigationUtils

/**
 * The fonts screen's toolbar buttons: 0 the navigation icon and 1 the first button go back, 2 the
 * second button returns to the main screen.
 */
class FontsRootClickListener(
    private val fragment: FontsRootFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val activity = fragment.activity ?: return
        when (kind) {
            0, 1 -> NavigationUtils.safeBack(activity)
            else -> NavigationUtils.safePopToMainScreen(activity)
        }
    }
}
