/*
 * Unchecked BaseException built through the no-argument form, so message and cause are null.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.common.BaseException

class MapperException : BaseException()
