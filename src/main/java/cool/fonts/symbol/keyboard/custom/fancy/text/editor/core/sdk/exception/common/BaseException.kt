/*
 * Open unchecked base that lets subclasses pass an optional message and an optional cause.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.common

open class BaseException : RuntimeException {
    @JvmOverloads
    constructor(message: String? = null) : super(message, null)

    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
