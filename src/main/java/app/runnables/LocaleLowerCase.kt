/*
 * Lowercases text using targetLocale's case rules and returns the result.
 */
package app.runnables

import java.util.Locale

object LocaleLowerCase {
    fun toLowerCaseWithLocale(
        locale: Locale,
        message: String,
        text: String,
        targetLocale: Locale,
        resultMessage: String,
    ): String {
        return text.lowercase(targetLocale)
    }
}
