/*
 * Added by ViewLifecycleOwnerObserver to each new view lifecycle of the unlock dialog, so the
 * shared binder's last value is dropped with that view; once the holder is emptied, it does
 * nothing.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import app.viewstate.Observable

// Clears the state binder's value once the view is destroyed
internal class DialogRefClearingObserver(
    val holder: Ref.ObjectRef<Observable<UnlockUnicodeFontsByRewardViewModel.ViewState>?>
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        holder.element?.value = null
    }
}
