package app.preferences.cached

import java.util.concurrent.atomic.AtomicReference

internal class ValueCache<T>(initValue: T) {
    /**
     * Matched by reference, so an equal value stored later is never taken for this snapshot.
     */
    val initial = ValueSnapshot(initValue)
    val current = AtomicReference(initial)

    /** Replaces the value only while no other value has been set since construction. */
    fun updateValue(value: T) {
        val newEntry = ValueSnapshot(value)
        do {
            // Succeeds only if nothing has been set yet. The loop stops once another value is in
            // place.
            val oldEntry = current.compareAndSet(initial, newEntry)
            if (oldEntry) break
        } while (current.get() == initial)
    }

    fun setValueUnchecked(value: T) {
        val newEntry = ValueSnapshot(value)
        current.set(newEntry)
    }

    class ValueSnapshot<T>(val value: T)
}
