/*
 * Unchecked BaseException; both message and cause are optional and default to null.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.common.BaseException

class ClipBoardException (message: String? = null, cause: Exception? = null) : BaseException(message, cause)
