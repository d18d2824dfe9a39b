/*
 * Attaches a cleanup observer to each non-null lifecycle owner it receives.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

class LifecycleObserverBinder<T>(private val target: Ref.ObjectRef<*>) : Observer<LifecycleOwner?> {

    override fun onChanged(owner: LifecycleOwner?) {
        if (owner == null) {
            return
        }

        // Each owner gets a new observer over the same target, and its destroy nulls the held
        // Observable's value.
        owner.lifecycle.addObserver(LifecycleCleanupObserver(target))
    }
}
