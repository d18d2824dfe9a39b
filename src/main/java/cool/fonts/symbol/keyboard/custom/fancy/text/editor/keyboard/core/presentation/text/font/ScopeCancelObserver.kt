/*
 * On lifecycle destroy, clears the shared watcher's last state and drops the reference
 * FontHeaderView filled in after building it.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.font

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import font.header.presenter.FontHeaderPresenter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateHolder as ViewStateWatcher

class ScopeCancelObserver(private val ref: Ref.ObjectRef<ViewStateWatcher<FontHeaderPresenter.ViewState>?>) : DefaultLifecycleObserver {

    /**
     * Afterwards ref.element is null, so a repeated onDestroy finds nothing and changes nothing.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        ref.element?.lastState = null
        ref.element = null
    }
}
