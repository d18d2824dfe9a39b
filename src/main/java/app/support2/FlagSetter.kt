package app.support2

import runtime.Disposable

/**
 * Marks the given state as disposed.
 */
class FlagSetter(@JvmField val state: ContentState) : Disposable {
    /**
     * Only sets the flag; repeated calls leave it true.
     */
    override fun dispose() {
        state.isDisposed = true
    }
}
