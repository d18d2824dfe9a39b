/*
 * Maps each Fragment to its ActionHolder list through weak keys, so an entry can be dropped once
 * its fragment is no longer strongly reachable.
 */
package fragment.cache

import androidx.fragment.app.Fragment
import java.util.WeakHashMap

object FragmentListeners {
    val listenersByFragment = WeakHashMap<Fragment, List<ActionHolder>>()
}
