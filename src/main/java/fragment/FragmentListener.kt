package fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

/** The request key under which screens hand a result back to the screen below them. */
const val FRAGMENT_RESULT_KEY = "fragment_result"

/** Hears the results handed back to this screen (see [FRAGMENT_RESULT_KEY]) while its view lives. */
fun Fragment.setFragmentListener(listener: (String, Bundle) -> Unit) {
    parentFragmentManager.setFragmentResultListener(FRAGMENT_RESULT_KEY, viewLifecycleOwner) { key, bundle ->
        listener(key, bundle)
    }
}
