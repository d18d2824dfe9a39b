/*
 * Declares a single call that returns a list of quote strings.
 */
package app.config

interface QuoteSource {
    fun getQuotes(): List<String>
}
