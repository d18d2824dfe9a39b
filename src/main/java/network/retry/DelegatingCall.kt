/*
 * Forwards each Call operation it defines to the wrapped proxy call, so a subclass only supplies
 * enqueue and clone and gets request, execute, timeout and cancellation state from the proxy.
 */
package network.retry

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Response

abstract class DelegatingCall<In>(
    private val proxy: Call<In>
) : Call<In> {
    override fun request(): Request {
        return proxy.request()
    }

    override fun execute(): Response<In> {
        return proxy.execute()
    }

    override fun isExecuted(): Boolean {
        return proxy.isExecuted
    }

    override fun timeout(): Timeout {
        return proxy.timeout()
    }

    override fun cancel() {
        proxy.cancel()
    }

    override fun isCanceled(): Boolean {
        return proxy.isCanceled
    }
}
