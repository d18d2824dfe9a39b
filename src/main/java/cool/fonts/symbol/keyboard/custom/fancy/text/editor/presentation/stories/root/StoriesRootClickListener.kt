package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.stories.root

import android.view.View
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.NavigationUtils

/**
 * The stories screen's toolbar buttons: 0 the navigation icon and 1 the left icon go back, 2 the
 * right icon returns to the main screen.
 */
class StoriesRootClickListener(
    private val fragment: StoriesRootFragment,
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
