package fragments

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * Routes the system back press to [onBackPressed] while this fragment's view exists.
 */
fun Fragment.setBackPressedHandler(onBackPressed: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBackPressed()
    })
}
