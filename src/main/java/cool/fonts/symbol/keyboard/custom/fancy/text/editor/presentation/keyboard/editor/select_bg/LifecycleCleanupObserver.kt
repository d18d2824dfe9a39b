package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import holder.ViewScopedHolder
import kotlin.jvm.internal.Ref

/**
 * The ref element must be a ViewScopedHolder or null; any other type makes the cast in onDestroy
 * throw.
 */
class LifecycleCleanupObserver(private val target: Ref.ObjectRef<*>) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        // Releases the held value once the view lifecycle ends
        val scopedHolder = target.element as ViewScopedHolder?
        if (scopedHolder != null) {
            scopedHolder.value = null
        }
    }

}
