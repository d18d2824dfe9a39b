/*
 * Wraps a native observer handle behind a use counter, so that each event method can forward a
 * notification across the FFI without the handle being freed mid-call. The counter starts at 1 for
 * the wrapper itself. callWithPointer raises it for the span of one call, and destroy drops that
 * initial 1 exactly once. Whichever decrement reaches zero runs the cleanable registered at
 * construction, which frees the handle through UniffiCleanAction. Each event method passes a
 * cloned pointer and its lowered arguments to the matching native function, then checks the
 * returned call status.
 */
package com.dotlottie.dlplayer

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class ObserverImpl : Disposable, AutoCloseable, Observer {

    /**
     * Native handle. It is null only when the object is built from NoPointer.
     */
    val pointer: Pointer?
    val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    /**
     * Holds 1 for the wrapper plus one per call in progress. For example, with two calls running
     * the count is 3. After destroy and both calls finish, it falls to 0 and cleanup runs.
     */
    private val callCounter: AtomicLong = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        // The cleanable returned here is the one both destroy and callWithPointer invoke when the
        // count hits zero.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        // A null pointer makes the clean action a no-op.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * If calls are still running, this only lowers the count. The last call's finally block then
     * performs the cleanup instead.
     */
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // The loop retries until the increment lands on an unchanged value, so a concurrent
            // drop to zero is never missed. A zero read means cleanup is already due, so the call
            // is refused.
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block receives a fresh clone from the native clone function rather than the
            // stored pointer. A failing clone status throws before the block runs, and the finally
            // still restores the count.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    public override fun onComplete() {
        callWithPointer {
            val status = UniffiRustCallStatus()
            UniffiLib.INSTANCE.uniffi_dotlottie_player_fn_method_observer_on_complete(
                it, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    public override fun onFrame(frameNo: Float) {
        callWithPointer {
            val status = UniffiRustCallStatus()
            UniffiLib.INSTANCE.uniffi_dotlottie_player_fn_method_observer_on_frame(
                it, FfiConverterFloat.lower(frameNo), status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    public override fun onLoad() {
        callWithPointer {
            val status = UniffiRustCallStatus()
            UniffiLib.INSTANCE.uniffi_dotlottie_player_fn_method_observer_on_load(
                it, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    public override fun onLoadError() {
        callWithPointer {
            val status = UniffiRustCallStatus()
            UniffiLib.INSTANCE.uniffi_dotlottie_player_fn_method_observer_on_load_error(
                it, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    public override fun onLoop(loopCount: UInt) {
        callWithPointer {
            val status = UniffiRustCallStatus()
            UniffiLib.INSTANCE.uniffi_dotlottie_player_fn_method_observer_on_loop(
                it, FfiConverterUInt.lower(loopCount), status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    public override fun onPause() {
        callWithPointer {
            val status = UniffiRustCallStatus()
            UniffiLib.INSTANCE.uniffi_dotlottie_player_fn_method_observer_on_pause(
                it, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    public override fun onPlay() {
        callWithPointer {
            val status = UniffiRustCallStatus()
            UniffiLib.INSTANCE.uniffi_dotlottie_player_fn_method_observer_on_play(
                it, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    public override fun onRender(frameNo: Float) {
        callWithPointer {
            val status = UniffiRustCallStatus()
            UniffiLib.INSTANCE.uniffi_dotlottie_player_fn_method_observer_on_render(
                it, FfiConverterFloat.lower(frameNo), status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    public override fun onStop() {
        callWithPointer {
            val status = UniffiRustCallStatus()
            UniffiLib.INSTANCE.uniffi_dotlottie_player_fn_method_observer_on_stop(
                it, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    fun uniffiClonePointer(): Pointer {
        val status = UniffiRustCallStatus()
        // Asserts a non-null handle, so a wrapper built from NoPointer fails here on any event
        // method.
        val clone = UniffiLib.INSTANCE.uniffi_dotlottie_player_fn_clone_observer(pointer!!, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return clone
    }

    /**
     * Frees the Rust-side object once this wrapper is cleaned.
     */
    class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            // Runs at most once, through the cleanable. A null pointer skips the native free
            // entirely.
            pointer?.let { ptr ->
                val status = UniffiRustCallStatus()
                UniffiLib.INSTANCE.uniffi_dotlottie_player_fn_free_observer(ptr, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            }
        }
    }

    companion object
}
