/*
 * Adapts an OkHttp callback to a coroutine by resuming a cancellable continuation with a `Result`
 * of `CMSIconCoverResponse`. I/O failures are passed on as they are. A response with a successful
 * status is read fully and parsed with Gson, while any other status is closed and reported as an
 * `HttpException` carrying its code and message.
 */
package app.cms5

import app.remote.cms.CMSIconCoverResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.network.exceptions.HttpException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

internal class IconsCallback(
    private val continuation: CancellableContinuation<Result<CMSIconCoverResponse>>,
    private val gson: Gson
): Callback {

    override fun onFailure(call: Call, e: IOException) {
        continuation.resume(Result.failure(e))
    }

    override fun onResponse(call: Call, response: Response) {
        val result = if (response.isSuccessful) {
            runCatching {
                // A missing body throws inside `runCatching`, so it surfaces as a failed `Result`
                // rather than escaping the OkHttp callback thread.
                val body = requireNotNull(response.body).string()
                // Collection types need a TypeToken to keep their element type
                if (CMSIconCoverResponse::class.java == List::class.java || CMSIconCoverResponse::class.java == Map::class.java) {
                    gson.fromJson<CMSIconCoverResponse>(body, IconsTypeToken().type)
                } else {
                    gson.fromJson(body, CMSIconCoverResponse::class.java)
                }
            }
        } else {
            // Only this path leaves the body unread, so the response must be closed here to
            // release its connection.
            response.close()
            Result.failure(HttpException(response.code, response.message))
        }

        // The caller's coroutine continues from here with either the parsed cover data or the
        // captured error.
        continuation.resume(result)
    }

    private class IconsTypeToken: TypeToken<CMSIconCoverResponse>()
}
