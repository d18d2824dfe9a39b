package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import timber.log.Timber

/**
 * Navigation from a fragment or a controller. An action the current destination does not know
 * (a second tap while the first navigation runs, a stale controller) is logged instead of
 * crashing the screen.
 */
fun Fragment.navigateTo(directions: NavDirections) = findNavController().navigateSafe(directions)

fun Fragment.navigate(directions: NavDirections) = findNavController().navigateSafe(directions)

fun Fragment.navigateSafe(directions: NavDirections) = findNavController().navigateSafe(directions)

fun Fragment.navigateSafely(directions: NavDirections) = findNavController().navigateSafe(directions)

fun NavController.navigateSafe(directions: NavDirections) {
    try {
        navigate(directions)
    } catch (e: IllegalArgumentException) {
        Timber.e(e)
    }
}

fun NavController.navigateSafe(resId: Int) {
    try {
        navigate(resId)
    } catch (e: IllegalArgumentException) {
        Timber.e(e)
    }
}

fun NavController.navigateSafely(resId: Int) = navigateSafe(resId)

fun NavController.safeNavigate(resId: Int) = navigateSafe(resId)

/** The live value the destination opened from here left under key (e.g. "purchase_result"). */
fun <T> Fragment.getNavigationResult(key: String): MutableLiveData<T>? =
    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<T>(key)

fun Fragment.getNavigationResultLiveData(key: String): MutableLiveData<Boolean>? = getNavigationResult(key)

fun <T> Fragment.findLiveData(key: String): MutableLiveData<T>? = getNavigationResult(key)
