package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Overrides only onDestroy; the other callbacks keep their defaults.
 */
class ViewStateWatcherDestroyObserver : DefaultLifecycleObserver {
    // This callback has no working body; it always fails.
    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
