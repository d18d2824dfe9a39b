/*
 * LiveData observer on the dialog's view lifecycle owner that attaches a
 * DialogRefClearingObserver, sharing the same holder, to each emitted owner.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref
import app.viewstate.Observable

internal class ViewLifecycleOwnerObserver<T>(
    private val holder: Ref.ObjectRef<Observable<UnlockUnicodeFontsByRewardViewModel.ViewState>?>
) : Observer<T> {
    override fun onChanged(viewLifecycleOwner: T) {
        // T is generic, so the value is cast. A null value, which the fragment emits once its view
        // is destroyed, returns early without adding an observer.
        val owner = viewLifecycleOwner as LifecycleOwner? ?: return
        val lifecycle = owner.lifecycle
        lifecycle.addObserver(DialogRefClearingObserver(holder))
    }
}
