/*
 * Reads a Retry annotation on each service method and builds a call adapter that wraps the Call in
 * a RetryingCall before passing it to the next adapter Retrofit would pick. All wrapped calls
 * share one coroutine scope for their delayed retries.
 */
package network.retry

import app.retry.Retry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

class RetryAdapterFactory : CallAdapter.Factory() {
    /**
     * SupervisorJob keeps one failed retry coroutine from cancelling the others, and the delays
     * run on the IO dispatcher.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *> {
        var retry = 0
        var delayBetweenRetry: Long = 0

        // With several Retry annotations the last one wins; with none, retry stays 0 and the call
        // passes through unwrapped.
        for (annotation in annotations) {
            if (annotation is Retry) {
                retry = annotation.countRetry
                delayBetweenRetry = annotation.delayBetweenRetryTime
            }
        }
        @Suppress("UNCHECKED_CAST")
        val nextAdapter =
            retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any, Any>

        return RetryCallAdapter(nextAdapter, retryCount = retry, delayMillis = delayBetweenRetry)
    }

    inner class RetryCallAdapter<R, T>(
        val callAdapter: CallAdapter<R, T>, val retryCount: Int, val delayMillis: Long
    ) : CallAdapter<R, T> {
        override fun responseType(): Type {
            return callAdapter.responseType()
        }

        override fun adapt(call: Call<R>): T {

            val rCall = if (retryCount > 0) RetryingCall(
                proxy = call, scope = scope, maxRetries = retryCount, retryDelay = delayMillis
            ) else call

            return callAdapter.adapt(rCall)
        }
    }
}
