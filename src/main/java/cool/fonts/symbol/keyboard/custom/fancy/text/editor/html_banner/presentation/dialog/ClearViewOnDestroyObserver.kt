package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import autoclear.AutoClearedValue
import kotlin.jvm.internal.Ref

class ClearViewOnDestroyObserver(val ownerRef: Ref.ObjectRef<*>) : DefaultLifecycleObserver {

    /**
     * When the owner is destroyed, the value in the shared ref is cleared; a null element is
     * skipped.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        (ownerRef.element as AutoClearedValue?)?.value = null
    }
}
