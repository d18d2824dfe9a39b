/*
 * Binds one MutableStateFlow holding 7 to two lifecycle owners in turn through the same holder,
 * each started, drained on the main looper, then destroyed, and expects the render callback to
 * have received 7 once per owner.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A screen's holder outlives its view: each new view renders the state, changed or not. */
@RunWith(RobolectricTestRunner::class)
class ViewStateHolderTest {

    private class ViewOwner : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }

    @Test
    fun aNewViewRendersTheUnchangedState() {
        val shown = mutableListOf<Int>()
        val holder = viewStateWatcher<Int> { view({ it }) { shown += it } }
        val state = MutableStateFlow(7)
        repeat(2) {
            val view = ViewOwner()
            view.lifecycle.currentState = Lifecycle.State.STARTED
            state.bindViewState(view, Lifecycle.State.STARTED, holder)
            // Runs the binding's collection so it renders before the owner is destroyed.
            shadowOf(Looper.getMainLooper()).idle()
            view.lifecycle.currentState = Lifecycle.State.DESTROYED
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A single 7 would mean the second view, whose value never changed, was never rendered.
        assertEquals(listOf(7, 7), shown)
    }
}
