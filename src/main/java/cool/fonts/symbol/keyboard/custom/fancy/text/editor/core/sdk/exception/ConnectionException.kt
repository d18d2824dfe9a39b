package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.common.BaseException

/** No connection to the content server; the screens offer a retry. */
class ConnectionException @JvmOverloads constructor(
    message: String? = "No connection",
    cause: Throwable? = null
) : BaseException(message, cause)
