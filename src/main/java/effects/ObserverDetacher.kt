/*
 * When its view lifecycle is destroyed, clears lastState on the shared Observable, unless the
 * reference was already nulled.
 */
package effects

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.viewstate.Observable
import kotlin.jvm.internal.Ref

class ObserverDetacher(val holder: Ref.ObjectRef<Observable<KeyboardThemeEditorEffectsViewModel.ViewState>?>) :
    DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        holder.element?.lastState = null
    }
}
