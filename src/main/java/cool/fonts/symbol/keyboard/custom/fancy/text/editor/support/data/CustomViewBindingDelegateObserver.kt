package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import timber.log.Timber

class CustomViewBindingDelegateObserver :
    DefaultLifecycleObserver {

    /**
     * Logs, then throws, so any lifecycle owner dispatching onDestroy to this observer fails.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        Timber.d("Calling onDestroy")
        // Always fails after logging
        throw NullPointerException()
    }
}
