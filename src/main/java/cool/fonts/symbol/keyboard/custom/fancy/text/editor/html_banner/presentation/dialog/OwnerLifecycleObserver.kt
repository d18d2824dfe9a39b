/*
 * For each non-null LifecycleOwner emitted, registers a ClearViewOnDestroyObserver that shares
 * ownerRef, so each emission adds a new observer.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

class OwnerLifecycleObserver<T>(val ownerRef: Ref.ObjectRef<*>) : Observer<T> {

    override fun onChanged(value: T) {
        (value as LifecycleOwner?)?.lifecycle.also {
            it?.addObserver(ClearViewOnDestroyObserver(ownerRef))
        }
    }
}
