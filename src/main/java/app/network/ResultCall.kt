/*
 * Wraps a Retrofit call so that every outcome (success, HTTP error or thrown failure) reaches the
 * caller as a successful Response carrying a Result. ResultCallback sits between the wrapped call
 * and the caller's callback. It maps each raw outcome and passes it on, with the ResultCall itself
 * reported as the call.
 */
package app.network

import app.result.Result
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.network.exceptions.HttpException
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Suppress("UNCHECKED_CAST")
class ResultCall<T>(proxy: Call<T>) : ResultCallDelegate<T, Result<T>>(proxy) {

    class ResultCallback<T>(private val proxy: ResultCall<T>, private val callback: Callback<Result<T>>) :
        Callback<T> {

        override fun onFailure(call: Call<T>, error: Throwable) {
            val errorResult = when (error) {
                is retrofit2.HttpException -> Result.Failure.HttpError(
                    HttpException(statusCode = error.code(), statusMessage = error.message(), cause = error)
                )
                is IOException -> Result.Failure.Error(error)
                else -> Result.Failure.Error(error)
            }
            // Failures are also delivered through onResponse, so the caller's onFailure is never
            // invoked from here.
            callback.onResponse(proxy, Response.success(errorResult))
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            val rawResponse = response.raw()
            // Success is judged on the raw OkHttp response, meaning a 2xx code. The body is cast
            // unchecked to T and can be null.
            val result = if (rawResponse.isSuccessful) {
                Result.Success.Value(
                    rawResponse.message,
                    rawResponse.code,
                    call.request().url.toString(),
                    response.body() as T
                )
            } else {
                // A non-2xx response becomes an HttpError that carries the code, the message and
                // the request URL.
                Result.Failure.HttpError(HttpException(rawResponse.code, rawResponse.message, call.request().url.toString()))
            }
            callback.onResponse(proxy, Response.success(result))
        }
    }

    /**
     * Clones the underlying call, so the copy can be enqueued even after this one has run.
     */
    fun copy(): ResultCall<T> {
        return ResultCall(proxy.clone())
    }
}
