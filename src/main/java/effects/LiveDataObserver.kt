/*
 * Attaches a fresh ObserverDetacher to each non-null view lifecycle owner that is emitted. Nulls,
 * emitted once a view is torn down, are skipped.
 */
package effects

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.viewstate.Observable
import kotlin.jvm.internal.Ref

class LiveDataObserver(val holder: Ref.ObjectRef<Observable<KeyboardThemeEditorEffectsViewModel.ViewState>?>) :
    Observer<LifecycleOwner?> {

    override fun onChanged(value: LifecycleOwner?) {
        value ?: return
        value.lifecycle.addObserver(ObserverDetacher(holder))
    }
}
