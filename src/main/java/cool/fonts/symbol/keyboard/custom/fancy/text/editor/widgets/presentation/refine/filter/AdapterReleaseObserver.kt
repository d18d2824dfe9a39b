/*
 * Lifecycle observer that nulls the shared state observable's value when the view lifecycle it is
 * attached to ends.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.filter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import app.viewstate.Observable

// Resets the bound value once the view lifecycle is destroyed.
internal class AdapterReleaseObserver(
    private val ref: Ref.ObjectRef<Observable<WidgetFilterViewModel.ViewState>>
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // Skipped once the fragment's onDestroy has already cleared the Ref.
        ref.element?.value = null
    }
}
