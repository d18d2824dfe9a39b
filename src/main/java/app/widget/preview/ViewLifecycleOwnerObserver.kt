/*
 * Attaches a new AdapterReleaseObserver to each non-null lifecycle owner it receives, so each such
 * lifecycle clears the shared renderer's last state on destroy.
 */
package app.widget.preview

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.viewstate.Observable
import kotlin.jvm.internal.Ref

class ViewLifecycleOwnerObserver<T>(
    private val lifecycleRef: Ref.ObjectRef<Observable<WidgetPreviewViewModel.ViewState>?>,
) : Observer<LifecycleOwner?> {
    override fun onChanged(owner: LifecycleOwner?) {
        owner?.run { lifecycle.addObserver(AdapterReleaseObserver(lifecycleRef)) }
    }
}
