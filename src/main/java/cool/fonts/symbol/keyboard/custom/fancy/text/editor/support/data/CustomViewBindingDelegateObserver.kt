package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import timber.log.Timber

class CustomViewBindingDelegateObserver :
    DefaultLifecycleObserver {

    /**
     * Logs, then throws, so any lifecycle owner dispatching g to this observer fails.
     */
    override fun g(owner: LifecycleOwner) {
        Timber.a("Calling onDestroy")
        // Always fails after logging
        throw NullPointerException()
    }
}
