package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.infomessage

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.InfoMessageException

/** The screen host (the activity) that shows the screens' error messages, each with a retry. */
interface InfoMessageHost {

    /** The content could not be loaded. */
    fun showApiError(retry: () -> Unit)

    /** [error]'s message. */
    fun showError(error: InfoMessageException, retry: () -> Unit)
}
