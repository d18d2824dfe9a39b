package app.keyboard.event

import androidx.lifecycle.i_2
import androidx.lifecycle.n_2
import androidx.lifecycle.t_2
import androidx.lifecycle.v_2
import androidx.lifecycle.w_2
import d50.c
import d50.k2_2

/**
 * The caller picks the lifecycle and the state to collect in, and can cancel through the returned
 * handle.
 */
fun <Event> EventObserver<Event>.collectEvent(lifecycle: n_2, lifecycleState: n_2.b_2, block: (Event) -> Unit): k2_2 {
    return t_2.a(lifecycle).c {
        i_2.a(events(), lifecycle, lifecycleState).collect(LifecycleEventCollector(block))
    }
}

/**
 * Always uses the owner's lifecycle, with RESUMED as the state to collect in.
 */
fun <Event> EventObserver<Event>.collectEvent(lifecycleOwner: v_2, block: (Event) -> Unit): k2_2 {
    return w_2.a(lifecycleOwner).c {
        i_2.a(events(), lifecycleOwner.lifecycle, n_2.b_2.RESUMED)
            .collect(
                OwnerEventCollector<Event>(block)
            )
    }
}
