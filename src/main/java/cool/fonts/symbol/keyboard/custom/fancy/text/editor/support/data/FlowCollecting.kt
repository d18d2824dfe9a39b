package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects [flow] with [action] while [owner] is at least STARTED; collection stops below it and
 * ends with the owner.
 */
fun <T> collectWhileStarted(owner: LifecycleOwner, flow: Flow<T>, action: suspend (T) -> Unit): Job =
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { action(it) }
        }
    }

/** Collects [flow] for the fragment's view: it starts with the view and ends when the view goes. */
fun <T> Fragment.collectFlow(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    collectWhileStarted(viewLifecycleOwner, flow, action)

fun <T> Fragment.collectOnLifecycle(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    collectWhileStarted(viewLifecycleOwner, flow, action)

fun <T> Fragment.collectState(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    collectWhileStarted(viewLifecycleOwner, flow, action)

fun <T> Fragment.collectWithLifecycle(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    collectWhileStarted(viewLifecycleOwner, flow, action)

fun <T> Fragment.flowCollector(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    collectWhileStarted(viewLifecycleOwner, flow, action)

fun <T> Fragment.observeFlow(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    collectWhileStarted(viewLifecycleOwner, flow, action)

/** The same collection, called as FlowCollector.collect(fragment, flow) { ... }. */
object FlowCollector {
    fun <T> collect(fragment: Fragment, flow: Flow<T>, action: suspend (T) -> Unit): Job =
        fragment.collectFlow(flow, action)
}
