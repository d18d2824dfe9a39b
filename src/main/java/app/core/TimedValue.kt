/*
 * Pairs a value of any type with a Duration, using data-class equality and copy.
 */
package app.core

import kotlin.time.Duration

data class TimedValue<T>(
    val value: T,
    val duration: Duration
) {
}
