/*
 * Base Call that forwards request, cancellation, state and timeout to the wrapped call, while
 * enqueue and clone go through ResultCall. It assumes the instance is a ResultCall. enqueue wraps
 * the caller's callback in a ResultCallback so that results arrive already mapped.
 */
package app.network

import app.result.Result
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ResultCallDelegate<In, Out>(protected val proxy: Call<In>) : Call<Out> {

    override fun enqueue(callback: Callback<Out>) {
        @Suppress("UNCHECKED_CAST")
        val call = this as ResultCall<Any?>
        @Suppress("UNCHECKED_CAST")
        return call.proxy
            .enqueue(ResultCall.ResultCallback(call, callback as Callback<Result<Any?>>))
    }

    override fun request(): Request = proxy.request()

    override fun cancel() = proxy.cancel()

    override fun isCanceled(): Boolean = proxy.isCanceled()

    override fun clone(): Call<Out> {
        @Suppress("UNCHECKED_CAST")
        return (this as ResultCall<*>).copy() as Call<Out>
    }

    /**
     * Only asynchronous use through enqueue is supported, and execute always throws.
     */
    override fun execute(): Response<Out> =
        throw UnsupportedOperationException("ResultCall doesn't support execute")

    override fun isExecuted(): Boolean = proxy.isExecuted()

    override fun timeout(): Timeout = proxy.timeout()
}
