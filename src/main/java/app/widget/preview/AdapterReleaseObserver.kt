/*
 * When the observed lifecycle is destroyed, clears the last state held by the renderer in the
 * shared holder. An empty holder is skipped.
 */
package app.widget.preview

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.viewstate.Observable
import kotlin.jvm.internal.Ref

class AdapterReleaseObserver(
    private val adapterRef: Ref.ObjectRef<Observable<WidgetPreviewViewModel.ViewState>?>,
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        adapterRef.element?.lastState = null
    }
}
