package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Steps back in the navigation graph of the given fragment's host.
 */
class Navigator private constructor(private val fragment: Fragment) {

    fun navigateBack() {
        fragment.findNavController().popBackStack()
    }

    companion object {
        fun from(fragment: Fragment): Navigator = Navigator(fragment)
    }
}
