/*
 * Unchecked BaseException with message and cause both passed as null.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.common.BaseException

class UserTextException : BaseException(null, null)
