/*
 * Retry predicate that accepts every throwable, so any failure is retried.
 */
package weather

internal class RetryAllErrors : (Throwable) -> Boolean {

    override fun invoke(throwable: Throwable): Boolean = true

}
