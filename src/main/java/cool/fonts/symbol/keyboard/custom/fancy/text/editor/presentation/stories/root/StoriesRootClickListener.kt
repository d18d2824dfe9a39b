package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.stories.root

import android.view.View
import androidx.fragment.app.Fragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.NavigationUtils

/**
 * The stories screen's toolbar buttons: 0 the navigation icon and 1 the left icon go back, 2 the
 * right icon returns to the main screen. The fonts screen's toolbar takes it too (FontsRootClickListener).
 */
class StoriesRootClickListener(
    private val fragment: Fragment,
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
