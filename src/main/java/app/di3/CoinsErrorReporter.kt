/*
 * Forwards any throwable to analytics, tagged as a coin-storage error.
 */
package app.di3

import analytics4.Analytics

class CoinsErrorReporter(
    private val reporter: Analytics
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        reporter.logError(error, mapOf("tag" to "coinsStorage"))
    }
}
