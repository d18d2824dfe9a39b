/*
 * When the observed lifecycle reaches onDestroy, sets the value of the ViewStateHolder kept in
 * ownerRef to null; a null element makes this a no-op.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateHolder
import kotlin.jvm.internal.Ref

class ClearViewOnDestroyObserver(val ownerRef: Ref.ObjectRef<*>) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        (ownerRef.element as ViewStateHolder<*>?)?.value = null
    }
}
