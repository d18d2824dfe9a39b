/*
 * When the watched lifecycle is destroyed, sets the value of the Observable in the shared
 * reference to null, and does nothing if the reference is empty.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import app.viewstate.Observable

class ClearOnDestroyObserver constructor(val holder: Ref.ObjectRef<Observable<*>?>) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        holder.element?.value = null
    }
}
