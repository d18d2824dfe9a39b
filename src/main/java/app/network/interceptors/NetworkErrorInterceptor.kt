/*
 * Passes each request on unchanged. Timeouts, unknown hosts and refused connections are rethrown
 * as NoNetworkException with code 2.
 */
package app.network.interceptors

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.network.exceptions.NoNetworkException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Response

class NetworkErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        return try {
            val response = chain.proceed(builder.build())
            response
        } catch (e: SocketTimeoutException) {
            // The caught exception's message is kept, or the caught type's name is used when the
            // message is null. Any other exception propagates unchanged.
            throw NoNetworkException(e.message ?: "SocketTimeoutException", 2)
        } catch (e: UnknownHostException) {
            throw NoNetworkException(e.message ?: "UnknownHostException", 2)
        } catch (e: ConnectException) {
            throw NoNetworkException(e.message ?: "ConnectException", 2)
        }
    }

}
