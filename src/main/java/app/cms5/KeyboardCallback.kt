/*
 * Turns one OkHttp call into a resumed coroutine carrying a `Result` of `CMSKeyboardResponse`.
 * `onFailure` forwards the I/O exception, and `onResponse` chooses between parsing and an HTTP
 * error by the response status. Parsing reads the body into a string and hands it to the injected
 * Gson instance.
 */
package app.cms5

import app.keyboard2.CMSKeyboardResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.network.exceptions.HttpException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

internal class KeyboardCallback(
    private val continuation: CancellableContinuation<Result<CMSKeyboardResponse>>,
    private val gson: Gson
): Callback {

    override fun onFailure(call: Call, e: IOException) {
        continuation.resume(Result.failure(e))
    }

    override fun onResponse(call: Call, response: Response) {
        val result = if (response.isSuccessful) {
            // Any exception from reading or parsing, including a null body, is captured as a
            // failure rather than thrown.
            runCatching {
                val body = requireNotNull(response.body).string()
                // Collection types need a TypeToken to keep their element type
                if (CMSKeyboardResponse::class.java == List::class.java || CMSKeyboardResponse::class.java == Map::class.java) {
                    gson.fromJson<CMSKeyboardResponse>(body, KeyboardTypeToken().type)
                } else {
                    gson.fromJson(body, CMSKeyboardResponse::class.java)
                }
            }
        } else {
            // A non-successful status skips reading the body, so closing the response here
            // releases it; a 500 reply becomes an `HttpException` with code 500.
            response.close()
            Result.failure(HttpException(response.code, response.message))
        }

        // Resuming hands the `Result` back to the suspended caller on OkHttp's callback thread.
        continuation.resume(result)
    }

    private class KeyboardTypeToken: TypeToken<CMSKeyboardResponse>()
}
