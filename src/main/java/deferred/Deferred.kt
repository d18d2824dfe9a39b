package deferred

import android.os.Handler
import android.os.Looper

/**
 * Work that an androidx.startup initializer hands back: it runs once, on the main thread, after
 * the Application has been created (so after every initializer and Application.onCreate).
 */
class Deferred<T> private constructor(block: () -> T) {
    private val work = lazy(block)

    /** Runs the work now if it has not run yet, and returns its result. */
    val value: T get() = work.value

    companion object {
        @JvmStatic
        fun <T> create(block: () -> T): Deferred<T> =
            // At the front of the queue: Android queues the first activity's launch behind the
            // application's binding, and the work (screen tracking among it) must come before it.
            Deferred(block).also { deferred -> Handler(Looper.getMainLooper()).postAtFrontOfQueue { deferred.value } }
    }
}
