package delegates

import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property that is assigned exactly once: reading it before the assignment, or assigning it a
 * second time, throws IllegalStateException.
 */
fun <T : Any> Delegates.writeOnce(): ReadWriteProperty<Any?, T> = object : ReadWriteProperty<Any?, T> {
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        value ?: throw IllegalStateException("Property ${property.name} read before it was assigned")

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        check(this.value == null) { "Property ${property.name} is already assigned" }
        this.value = value
    }
}
