/*
 * Receives each new fragment view lifecycle owner and attaches a ClearViewStateObserver to it, so
 * the shared holder's last state is cleared when that view is destroyed. Null owners are ignored.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateHolder
import kotlin.jvm.internal.Ref

internal class ViewLifecycleOwnerObserver(
    private val stateRef: Ref.ObjectRef<ViewStateHolder<*>?>
) : Observer<LifecycleOwner?> {

    override fun onChanged(value: LifecycleOwner?) {
        value?.lifecycle?.addObserver(ClearViewStateObserver(stateRef))
    }
}
