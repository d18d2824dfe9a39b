package common

import androidx.annotation.StringRes
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/** What went wrong when a screen's content failed, and the message its alert shows. */
enum class ErrorType(@StringRes val messageRes: Int) {
    NO_INTERNET_CONNECTION(R.string.error_message_no_internet_connection),
    CONTENT_LOAD(R.string.error_content_couldnt_load),
}
