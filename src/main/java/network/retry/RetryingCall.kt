/*
 * Adds automatic retries to an asynchronous Retrofit call. enqueue installs a RetryCallback that,
 * after an unsuccessful response or a failure, waits retryDelay in the shared scope and then
 * enqueues a fresh clone of the original call with itself as the callback. The attempt counter
 * lives in that callback, so each enqueue gets its own retry budget.
 */
package network.retry

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger

class RetryingCall<T>(
    private val proxy: Call<T>,
    val scope :CoroutineScope,
    val maxRetries: Int,
    val retryDelay: Long // Delay in milliseconds between retries
) : DelegatingCall<T>(proxy) {

    override fun enqueue(callback: Callback<T>) {
        proxy.enqueue(RetryCallback(proxy, callback, maxRetries, retryDelay))
    }

    override fun clone(): Call<T> {
        return RetryingCall(proxy = proxy.clone(), scope, maxRetries,  retryDelay)
    }

    inner class RetryCallback(
        private val proxy: Call<T>,
        private val callback: Callback<T>,
        private val maxRetries: Int,
        private val retryDelay: Long
    ) : Callback<T> {
        /**
         * Counts retries already scheduled. With maxRetries 2, the first and second bad results
         * each schedule a retry, and the third is passed on, after three requests in all.
         */
        private val attemptCounter = AtomicInteger(0)

        override fun onResponse(call: Call<T>, response: Response<T>) {

            // Non-2xx statuses use up attempts as well, but once the attempts run out the last
            // response is delivered, not an exception.
            if (response.raw().isSuccessful) {
                // Call the original callback if the response is successful
                callback.onResponse(call, response)
            } else {
                val attempts = attemptCounter.incrementAndGet()
                if (attempts <= maxRetries) {
                    scope.launch {
                        delay(retryDelay)
                        proxy.clone().enqueue(this@RetryCallback) // Retry the request
                    }
                } else {
                    callback.onResponse(call, response) // If retries exhausted, return the response
                }
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            // cancel() on the wrapper reaches only the original proxy, so its flag is checked here
            // and again after the delay.
            if (call.isCanceled || proxy.isCanceled) {
                callback.onFailure(call, t) // A cancelled request is not retried
                return
            }
            val attempts = attemptCounter.incrementAndGet()
            if (attempts <= maxRetries) {
                scope.launch {
                    delay(retryDelay)
                    if (proxy.isCanceled) {
                        callback.onFailure(call, t)
                    } else {
                        proxy.clone().enqueue(this@RetryCallback) // Retry the request
                    }
                }
            } else {
                // Once retries were allowed, the caller gets a TimeoutException instead of the
                // last network error.
                if (maxRetries > 0) {
                    callback.onFailure(
                        call,
                        TimeoutException("No retries left after $maxRetries attempts.")
                    )
                } else {
                    callback.onFailure(call, t) // Propagate the failure after retries are exhausted
                }
            }
        }


    }
}
