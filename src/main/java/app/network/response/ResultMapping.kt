package app.network.response

import app.result.Result
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.network.exceptions.ResponseException

/** The API result as a kotlin Result; a successful answer without a body is a ResponseException. */
fun <T : Any> Result<T?>.toResult(): kotlin.Result<T> = when (this) {
    is Result.Success -> value?.let { kotlin.Result.success(it) } ?: kotlin.Result.failure(ResponseException())
    is Result.Failure -> kotlin.Result.failure(error)
}
