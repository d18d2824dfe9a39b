package app.gesture

/**
 * Every callback defaults to a no-op, so implementers override only what they need.
 */
interface GestureListener {
    fun onGestureReset() {
        // Do nothing
    }

    fun onPointAdded(point: GestureTracker.Position) {
        // Do nothing
    }

    fun onPointerDataChanged(data: GestureTracker.PointerData) {
        // Do nothing
    }
}
