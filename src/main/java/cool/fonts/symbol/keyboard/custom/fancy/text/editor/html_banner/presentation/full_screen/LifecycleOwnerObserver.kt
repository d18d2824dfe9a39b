/*
 * For each non-null LifecycleOwner it receives, attaches a ClearOnDestroyObserver that shares the
 * same reference, so that owner's destruction clears the held Observable; null values are ignored.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref
import app.viewstate.Observable

class LifecycleOwnerObserver<T>(
    val ref: Ref.ObjectRef<Observable<*>?>,
) : Observer<LifecycleOwner?> {

    override fun onChanged(value: LifecycleOwner?) {
        if (value == null) {
            return
        }
        value.lifecycle.addObserver(ClearOnDestroyObserver(ref))
    }
}
