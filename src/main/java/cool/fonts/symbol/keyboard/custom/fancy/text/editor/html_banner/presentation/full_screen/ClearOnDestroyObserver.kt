/*
 * Clears a shared Observable when a lifecycle owner is destroyed: onDestroy reads whatever the
 * reference holds at that moment and sets its value to null, doing nothing if the reference is
 * empty.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import app.viewstate.Observable

class ClearOnDestroyObserver(
    val ref: Ref.ObjectRef<Observable<*>?>,
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        val observable = ref.element
        if (observable != null) {
            observable.value = null
        }
    }
}
