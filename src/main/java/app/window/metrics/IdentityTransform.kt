/*
 * Function that returns the given WindowMetricsCalculator unchanged, performing no transformation.
 */
package app.window.metrics

class IdentityTransform : (WindowMetricsCalculator) -> WindowMetricsCalculator {
    override fun invoke(calculator: WindowMetricsCalculator): WindowMetricsCalculator {
        return calculator
    }
}
