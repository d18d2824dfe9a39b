package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.common.BaseException

/**
 * A failure of the content SDK, told apart by its [errorCode] (also read as [code]).
 */
open class ApiException @JvmOverloads constructor(
    val errorCode: ErrorCode,
    message: String? = null,
    cause: Throwable? = null
) : BaseException(message, cause) {

    val code: ErrorCode
        get() = errorCode

    enum class ErrorCode {
        DATA_NOT_FOUND,
        IS_UPDATING,
        LOAD_DETAILS
    }
}
