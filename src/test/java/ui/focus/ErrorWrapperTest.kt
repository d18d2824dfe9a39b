package ui.focus

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * A coroutine cancelled while wrapAsyncError's block runs stops there: it does not go on with the
 * fallback value as if the work had completed.
 */
class ErrorWrapperTest {

    @Test
    fun cancelledCallerDoesNotGoOnWithTheFallback() = runBlocking {
        var wentOn = false
        val job = launch { wrapAsyncError("cancelled", 0) { awaitCancellation() }; wentOn = true }
        yield()
        job.cancelAndJoin()
        assertFalse("the cancelled coroutine went on with the fallback", wentOn)
    }
}
