/*
 * Watches the fragment's view-lifecycle-owner LiveData and attaches an AdapterReleaseObserver to
 * each new view lifecycle.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.filter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref
import app.viewstate.Observable

internal class ViewLifecycleOwnerObserver(
    private val ref: Ref.ObjectRef<Observable<WidgetFilterViewModel.ViewState>>
) : Observer<LifecycleOwner?> {

    override fun onChanged(value: LifecycleOwner?) {
        // Null arrives after the view is destroyed, so there is nothing to attach.
        value ?: return
        value.lifecycle.addObserver(AdapterReleaseObserver(ref))
    }
}
