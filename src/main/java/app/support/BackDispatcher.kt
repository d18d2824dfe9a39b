/*
 * Base back handler that relays gesture events from its nested callbacks to overridable hooks and
 * releases the resources it holds. Each BackCallback forwards start, progress, completion and
 * cancel to the dispatcher, and wraps gesture events in OnItemClick11Action first. A callback's
 * effective state, isBackEnabled, is its own flag ANDed with the dispatcher's flag. Both
 * setEnabled and the callback's enabled setter notify the event dispatcher's enabledListener only
 * when that effective state changes. destroy releases cancellables before it removes and clears
 * callbacks.
 */
package app.support

import android.content.res.TypedArray
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.collections.e0_2
import navigation.BackEventHandler
import navigation.BackGestureEvent

@Suppress("unused", "PropertyName")
abstract class BackDispatcher(@JvmField var enabled: Boolean) {

    /**
     * Handles each entry of cancellables by the first matching branch of the when, then removes
     * every registered callback and empties both lists.
     */
    fun destroy() {
        cancellables.forEach {
            when (it) {
                is AutoCloseable -> it.close()
                is ExecutorService -> {
                    // The shared common pool is left running; return@forEach moves on to the next
                    // element instead of leaving destroy.
                    if (it === ForkJoinPool.commonPool()) {
                        return@forEach
                    }
                    if (!it.isTerminated) {
                        it.shutdown()
                        var terminated = false
                        var interrupted = false
                        // Waits in one-day slices until termination; the first interrupt forces
                        // shutdownNow, and later interrupts are swallowed while waiting goes on.
                        while (!terminated) {
                            try {
                                terminated = it.awaitTermination(1, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                if (!interrupted) {
                                    it.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        // Restores the interrupt status the loop swallowed, so callers still see
                        // it.
                        if (interrupted) {
                            Thread.currentThread().interrupt()
                        }
                    }
                }

                is TypedArray -> it.recycle()
                else -> throw IllegalArgumentException()
            }
        }
        cancellables.clear()
        callbacks.forEach {
            it.remove()
        }
        callbacks.clear()
    }

    /**
     * Copy-on-write, so the forEach in destroy walks a snapshot and is not disturbed by concurrent
     * additions.
     */
    val cancellables: CopyOnWriteArrayList<AutoCloseable> = CopyOnWriteArrayList()
    val callbacks: ArrayList<BackCallback> = ArrayList()

    open fun onBackStarted() {}

    open fun onBackProgressed(backEvent: OnItemClick11Action) {}

    /**
     * The only hook without a default; BackCallback calls it when a back gesture completes.
     */
    abstract fun onBackPressed()

    open fun onBackCancelled(backEvent: OnItemClick11Action) {}

    /**
     * Call this function to enable or disable the dispatcher.
     *
     * @param enabled whether or not this dispatcher should be enabled
     */
    fun setEnabled(enabled: Boolean) {
        // Stores the flag first so each callback recomputes against the new value; e.g. a callback
        // with enabled true gets isBackEnabled false once the dispatcher is disabled.
        this.enabled = enabled
        callbacks.forEach { dispatcher ->
            val enabled1 = dispatcher.enabled && enabled
            if (dispatcher.isBackEnabled != enabled1) {
                dispatcher.isBackEnabled = enabled1
                val eventDispatcher = dispatcher.eventDispatcher
                if (eventDispatcher != null) {
                    eventDispatcher.enabledListener?.onEnabledChanged()
                }
            }
        }
    }

    class BackCallback(
        val dispatcher: BackDispatcher,
        info: BackCallbackInfo
    ) : BackEventHandler<BackCallbackInfo>(0) {

        /**
         * Starts from the dispatcher's current flag, so a callback created on a disabled
         * dispatcher begins inert; backInfos and forwardInfos share the same e0_2.a value.
         */
        init {
            this.info = info
            backInfos = e0_2.a
            forwardInfos = backInfos
            isBackEnabled = dispatcher.enabled
        }

        override fun onBackStarted() {
            dispatcher.onBackStarted()
        }

        override fun onBackCompleted() {
            dispatcher.onBackPressed()
        }

        override fun onBackProgressed(event: BackGestureEvent) {
            // Each progress event gets a new OnItemClick11Action wrapper before the hook sees it.
            dispatcher.onBackProgressed(OnItemClick11Action(event))
        }

        override fun onBackCancelled(event: BackGestureEvent) {
            dispatcher.onBackCancelled(OnItemClick11Action(event))
        }

        var enabled: Boolean = true
            set(value) {
                field = value
                // Same AND rule as setEnabled: true still yields false while the dispatcher is
                // disabled, and the listener fires only if isBackEnabled actually flips.
                val enabled1 = if (value) dispatcher.enabled else false
                if (isBackEnabled != enabled1) {
                    isBackEnabled = enabled1
                    val eventDispatcher = this.eventDispatcher
                    if (eventDispatcher != null) {
                        val listener = eventDispatcher.enabledListener
                        if (listener != null) {
                            listener.onEnabledChanged()
                        }
                    }
                }
            }

    }
}
