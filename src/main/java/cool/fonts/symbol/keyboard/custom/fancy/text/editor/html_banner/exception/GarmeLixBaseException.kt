/*
 * Open root of the banner exceptions, unchecked because it extends RuntimeException.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.exception

open class GarmeLixBaseException(
  message: String? = null,
  cause: Throwable? = null,
) : RuntimeException(message, cause)
