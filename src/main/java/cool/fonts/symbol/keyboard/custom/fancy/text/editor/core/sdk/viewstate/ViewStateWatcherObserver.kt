package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Overrides only onCreate and onDestroy; the other callbacks keep their defaults.
 */
class ViewStateWatcherObserver : DefaultLifecycleObserver {
    // These callbacks have no working body; they always fail.
    override fun onCreate(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
