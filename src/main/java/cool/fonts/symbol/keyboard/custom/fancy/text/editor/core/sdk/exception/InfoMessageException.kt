package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

/** An error shown to the user as an info message. */
open class InfoMessageException @JvmOverloads constructor(
    message: String? = null,
    cause: Throwable? = null
) : DisplayableException(message, cause)
