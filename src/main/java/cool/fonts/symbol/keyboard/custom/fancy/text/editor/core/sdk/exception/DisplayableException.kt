package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.common.BaseException

/** An error whose message is shown to the user. */
open class DisplayableException @JvmOverloads constructor(
    message: String? = null,
    cause: Throwable? = null
) : BaseException(message, cause)
