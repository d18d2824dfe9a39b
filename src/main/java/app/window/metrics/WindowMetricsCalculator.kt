/*
 * Interface with one shared WindowMetricsCalculatorImpl held in its companion.
 */
package app.window.metrics

interface WindowMetricsCalculator {
    companion object {
        /**
         * The default instance.
         */
        val defaultCalculator = WindowMetricsCalculatorImpl()
    }
}
