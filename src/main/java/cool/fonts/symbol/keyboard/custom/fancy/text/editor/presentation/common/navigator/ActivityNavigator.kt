package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.common.navigator

import android.app.Activity
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.stories.root.StoriesRoute

/**
 * Navigation that goes through the host activity of a screen (null while the screen is detached).
 */
class ActivityNavigator(val activity: Activity?) {

    /** Opens the story maker on the story effect [storyId]; the maker checks its premium parts itself. */
    fun showStoryEffect(
        isVideo: Boolean,
        videoVip: Boolean,
        voiceVip: Boolean,
        textColor: String?,
        premium: Boolean,
        storyId: String,
    ) = navigate(StoriesRoute.OpenStoryMaker(null, false, storyId, isVideo))

    /** Opens the join (purchase) banner. */
    fun purchase() {
        activity?.findNavController(R.id.nav_host_fragment)?.navigate(R.id.openJoin)
    }

    private fun navigate(directions: NavDirections) {
        activity?.findNavController(R.id.nav_host_fragment)?.navigate(directions)
    }
}
