package app.thumbnails

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's list adapter that lives as long as its view: made by [factory] on first use and
 * dropped when the view is destroyed, so the next view gets a fresh one.
 */
class FragmentAdapterDelegate<T : Any>(
    private val fragment: Fragment,
    private val factory: () -> T
) : ReadOnlyProperty<Fragment, T> {

    private var value: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        value ?: factory().also { adapter ->
            value = adapter
            fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    value = null
                }
            })
        }
}
