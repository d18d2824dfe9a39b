/*
 * Lifecycle observer that only writes a debug log line through Timber when its owner is destroyed.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.implementation.presentation.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class CustomViewBindingDestroyObserver : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        timber.log.Timber.d("Calling onDestroy")
    }
}
