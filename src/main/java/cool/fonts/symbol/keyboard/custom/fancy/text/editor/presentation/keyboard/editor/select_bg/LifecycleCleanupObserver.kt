package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.viewstate.Observable
import kotlin.jvm.internal.Ref

/**
 * The ref element must be an Observable or null; any other type makes the cast in onDestroy
 * throw.
 */
class LifecycleCleanupObserver(private val target: Ref.ObjectRef<*>) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        // Releases the held value once the view lifecycle ends
        val scopedHolder = target.element as Observable<*>?
        if (scopedHolder != null) {
            scopedHolder.value = null
        }
    }

}
