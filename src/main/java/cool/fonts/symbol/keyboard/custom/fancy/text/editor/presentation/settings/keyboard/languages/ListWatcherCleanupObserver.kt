/*
 * Resets a shared state watcher when a lifecycle ends: on destroy it sets the held watcher's last
 * state to null, skipping when the reference is empty.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.languages

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateHolder as StateWatcher

class ListWatcherCleanupObserver(
    private val holder: Ref.ObjectRef<out StateWatcher<*>?>
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        holder.element?.lastState = null
    }
}
