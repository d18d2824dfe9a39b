/*
 * Throws IllegalStateException with the message; returning Nothing lets it end any expression.
 */
package util

object Errors {
    fun fail(
        text: String
    ): Nothing {
        error(text)
    }
}
