/*
 * When the observed lifecycle is destroyed, clears the cached last state of whichever view state
 * holder the shared reference points to at that moment. If the reference is null, it does nothing.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateHolder
import kotlin.jvm.internal.Ref

internal class ClearViewStateObserver(
    private val stateRef: Ref.ObjectRef<ViewStateHolder<*>?>
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        stateRef.element?.lastState = null
    }
}
