package delegates

import java.lang.ref.WeakReference
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property that holds its value weakly, so a view never keeps the keyboard service alive:
 * reading it before it is set or after the service is gone throws IllegalStateException.
 */
fun <T : Any> Delegates.weakService(): ReadWriteProperty<Any?, T> = object : ReadWriteProperty<Any?, T> {
    private var ref = WeakReference<T>(null)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        ref.get() ?: throw IllegalStateException("${property.name} is not set or already released")

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        ref = WeakReference(value)
    }
}
