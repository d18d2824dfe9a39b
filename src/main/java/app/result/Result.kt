package app.result

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.network.exceptions.HttpException

/** What a Retrofit call of the app's APIs gives back (see app.network.ResultCall): a value or why not. */
sealed interface Result<out T> {

    sealed interface Success<out T> : Result<T> {
        val value: T

        data class Value<out T>(
            val message: String,
            val code: Int,
            val url: String,
            override val value: T,
        ) : Success<T>
    }

    sealed interface Failure : Result<Nothing> {
        val error: Throwable

        data class HttpError(override val error: HttpException) : Failure

        data class Error(override val error: Throwable) : Failure
    }
}

typealias ApiResult<T> = Result<T>
