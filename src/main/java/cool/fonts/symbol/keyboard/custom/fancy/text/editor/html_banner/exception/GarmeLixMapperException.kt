/*
 * Banner mapping error that carries only an optional message and never a cause.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.exception

class GarmeLixMapperException(
  message: String? = null,
) : GarmeLixBaseException(message)
