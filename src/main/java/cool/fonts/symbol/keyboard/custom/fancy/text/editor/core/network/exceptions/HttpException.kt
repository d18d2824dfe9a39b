package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.network.exceptions

/**
 * HTTP exception.
 * @property statusCode HTTP status code
 * @property statusMessage HTTP status message
 * @property url URL of the response
 * @param cause Throwable, if exists
 */
class HttpException(
        val statusCode: Int,
        val statusMessage: String?,
        val url: String? = null,
        cause: Throwable? = null,
) : Exception(null, cause) {

    /**
     * The exception message is always null, so this string is what shows the status code, message,
     * URL and cause in logs.
     */
    override fun toString(): String {
        return "HttpException(statusCode=$statusCode, statusMessage=$statusMessage url=$url, cause=$cause)"
    }
}
