/*
 * Resumes a suspended coroutine with a list of strings parsed from an OkHttp response. I/O
 * failures and unsuccessful HTTP statuses become failed `Result` values, the latter as
 * `HttpException`. A successful body is read as text and parsed by Gson into `List<String>`.
 */
package app.cms5

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.network.exceptions.HttpException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

internal class StringListCallback(
    private val continuation: CancellableContinuation<Result<List<String>>>,
    private val gson: Gson
): Callback {

    override fun onFailure(call: Call, e: IOException) {
        continuation.resume(Result.failure(e))
    }

    override fun onResponse(call: Call, response: Response) {
        val result = if (response.isSuccessful) {
            runCatching {
                val body = requireNotNull(response.body).string()
                // Collection types need a TypeToken to keep their element type
                if (List::class.java == List::class.java || List::class.java == Map::class.java) {
                    gson.fromJson<List<String>>(body, StringListTypeToken().type)
                } else {
                    gson.fromJson(body, List::class.java) as List<String>
                }
            }
        } else {
            // The body is not consumed on error statuses, so the response is closed before the
            // `HttpException` failure is built from its code and message.
            response.close()
            Result.failure(HttpException(response.code, response.message))
        }

        continuation.resume(result)
    }

    private class StringListTypeToken: TypeToken<List<String>>()
}
