/*
 * Checked IOException that carries a ContentErrorType, set once by whichever constructor runs;
 * only the Exception overload adds a message.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

import java.io.IOException

class ContentException : IOException {
    enum class ContentErrorType {
        LOAD_DETAILS,
        DATA_NOT_FOUND,
        IS_UPDATING,
        OTHER
    }

    val type: ContentErrorType

    constructor(type: ContentErrorType) : super() {
        this.type = type
    }

    constructor(type: ContentErrorType, cause: Throwable) : super(cause) {
        this.type = type
    }

    /**
     * Kotlin picks this overload over the Throwable one when the cause's static type is Exception,
     * so the message is then fixed.
     */
    constructor(type: ContentErrorType, cause: Exception) : super("Install wallpaper", cause) {
        this.type = type
    }
}
