/*
 * Observes view lifecycle owner changes and attaches a cleanup observer to each new owner, so
 * every view lifecycle clears the shared watcher's last state when destroyed.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.languages

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateHolder as StateWatcher

class ViewLifecycleOwnerObserver<T>(
    private val holder: Ref.ObjectRef<StateWatcher<T>?>
) : Observer<LifecycleOwner?> {
    override fun onChanged(lifecycleOwner: LifecycleOwner?) {
        lifecycleOwner ?: return
        lifecycleOwner.lifecycle.addObserver(ListWatcherCleanupObserver(holder))
    }
}
