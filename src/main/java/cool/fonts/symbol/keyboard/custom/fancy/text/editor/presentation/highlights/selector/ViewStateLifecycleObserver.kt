/*
 * Ties the shared view state reference to the fragment's own lifecycle. On create it observes
 * every view lifecycle owner so that each owner gets a clearing observer. On destroy it stops
 * observing and clears the reference.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateHolder
import kotlin.jvm.internal.Ref

internal class ViewStateLifecycleObserver(
    private val stateRef: Ref.ObjectRef<ViewStateHolder<*>?>,
    private val fragment: Fragment,
) : DefaultLifecycleObserver {

    private val observer = ViewLifecycleOwnerObserver(stateRef)

    override fun onCreate(owner: LifecycleOwner) {
        fragment.viewLifecycleOwnerLiveData.observeForever(observer)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwnerLiveData.removeObserver(observer)
        // Once the reference is null, any ClearViewStateObserver still attached finds nothing to
        // clear.
        stateRef.element = null
    }

}
