/*
 * Each time the fragment gets a new view lifecycle owner, attaches a WatchersReleaseObserver to
 * that owner. The null owner the fragment posts after its view is destroyed is ignored.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.thirdstep

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

internal class ViewLifecycleOwnerObserver(
    private val watchersRef: WatchersRef,
) : Observer<LifecycleOwner?> {
    override fun onChanged(owner: LifecycleOwner?) {
        if (owner == null) return
        owner.lifecycle.addObserver(WatchersReleaseObserver(watchersRef))
    }
}
