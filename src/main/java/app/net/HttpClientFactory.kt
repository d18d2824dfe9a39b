package app.net

import u50.a0_2
import v50.m_2
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Builds an HTTP client with the given interceptors, using the same timeout in seconds for each timeout it sets.
 */
object HttpClientFactory {

    fun buildClient(interceptors: ArrayList<*>, timeoutSeconds: Long): a0_2 {
        return a0_2.a_2()
            .apply {
                // Interceptors are added before any timeout is set, in the list's own iteration
                // order.
                c.addAll(interceptors)
                // One unit serves all three calls, so each gets timeoutSeconds seconds; 30 gives
                // 30 seconds each.
                val unit = TimeUnit.SECONDS
                x = m_2.b(timeoutSeconds, unit)
                b(timeoutSeconds, unit)
                a(timeoutSeconds, unit)
            }
            .let { a0_2(it) }
    }

}
