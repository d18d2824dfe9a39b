/*
 * When a view lifecycle is destroyed, sets lastState of the shared Observable to null. If the
 * fragment has already cleared the ref, value is null and nothing happens.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.thirdstep

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class WatchersReleaseObserver(
    private val watchersRef: WatchersRef,
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        watchersRef.value?.lastState = null
    }
}
