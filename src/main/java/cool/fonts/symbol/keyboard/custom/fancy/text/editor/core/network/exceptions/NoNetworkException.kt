package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.network.exceptions

import java.io.IOException

/**
 * Exception for the case when there is no connection to the network.
 */
class NoNetworkException(message: String? = null, val code: Int = 0) : IOException(message, null)
