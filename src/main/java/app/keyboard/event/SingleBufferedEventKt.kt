/*
 * Collects an EventObserver's events in a lifecycle's coroutine scope, only while the lifecycle is
 * in a given state or higher, and returns the Job so callers can stop it.
 */
package app.keyboard.event

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun <Event> EventObserver<Event>.collectEvent(lifecycle: Lifecycle, lifecycleState: Lifecycle.State, block: (Event) -> Unit): Job {
    return lifecycle.coroutineScope.launch {
        events().flowWithLifecycle(lifecycle, lifecycleState).collect(LifecycleEventCollector(block))
    }
}

fun <Event> EventObserver<Event>.collectEvent(lifecycleOwner: LifecycleOwner, block: (Event) -> Unit): Job {
    return lifecycleOwner.lifecycleScope.launch {
        // Fixed to RESUMED, so collection stops when the owner pauses; a channel-backed source
        // keeps events buffered until it resumes.
        events().flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
            .collect(
                OwnerEventCollector<Event>(block)
            )
    }
}
