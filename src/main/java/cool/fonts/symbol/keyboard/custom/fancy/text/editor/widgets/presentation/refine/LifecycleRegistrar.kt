/*
 * Treats each non-null value it receives as a lifecycle owner and attaches a
 * ClearOnDestroyObserver to it that shares this holder. Null values are skipped.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref
import app.viewstate.Observable

class LifecycleRegistrar<T> constructor(val holder: Ref.ObjectRef<Observable<*>?>) : Observer<T> {

    override fun onChanged(t: T) {
        (t as LifecycleOwner? ?: return).lifecycle.addObserver(
            ClearOnDestroyObserver(holder)
        )
    }
}
