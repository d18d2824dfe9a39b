package app.network.interceptors

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.network.exceptions.NoNetworkException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import u50.c0_2
import u50.j0_2
import u50.x_2
import z50.g_2

internal class NetworkErrorInterceptor : x_2 {

    override fun intercept(chain: x_2.a_2): j0_2 {
        val request = (chain as g_2).e
        val builder = request.b()
        // Only these three connectivity failures become NoNetworkException with code 2; other
        // exceptions propagate unchanged.
        return try {
            val response = chain.a(c0_2(builder))
            response
        } catch (e: SocketTimeoutException) {
            // The fallback text keeps the message non-null when the cause has none.
            throw NoNetworkException(e.message ?: "SocketTimeoutException", 2)
        } catch (e: UnknownHostException) {
            throw NoNetworkException(e.message ?: "UnknownHostException", 2)
        } catch (e: ConnectException) {
            throw NoNetworkException(e.message ?: "ConnectException", 2)
        }
    }

}
