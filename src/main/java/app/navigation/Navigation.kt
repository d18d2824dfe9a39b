package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/** Navigates [navController] along [directions]; [navOptions] may be null. */
fun navigate(navController: NavController, directions: NavDirections, navOptions: NavOptions?) {
    navController.navigate(directions, navOptions)
}

/** Navigates with the controller of the nav host that holds [fragment]. */
fun navigate(fragment: Fragment, directions: NavDirections) {
    fragment.findNavController().navigate(directions)
}

@JvmName("navigateFrom")
fun Fragment.navigate(directions: NavDirections) = navigate(this, directions)

/** Goes back to the start graph (the splash and its routing) with [navOptions]. */
fun navigateToStart(navController: NavController, navOptions: NavOptions) {
    navController.navigate(R.id.nav_graph_start, null, navOptions)
}

/** Navigates only when the current destination has the action, so a double tap does not throw. */
fun Fragment.navigateSafely(directions: NavDirections) {
    val navController = findNavController()
    if (navController.currentDestination?.getAction(directions.actionId) != null) {
        navController.navigate(directions)
    }
}

/** Navigation through a container fragment's controller (a tabs container for its tabs). */
object FragmentNavigator {
    fun navigate(container: Fragment, directions: NavDirections) {
        container.findNavController().navigate(directions)
    }
}

/** An activity that can step its navigation back. */
interface NavigationHost {
    fun navigateUp(): Boolean
}
