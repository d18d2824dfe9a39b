/*
 * Bridges an asynchronous OkHttp call to a suspended coroutine by resuming the given continuation
 * with a `Result` of `CmsContentResponse`. Transport errors pass through as failures, and
 * unsuccessful HTTP statuses become `HttpException` failures. Successful bodies are read as text
 * and parsed with the supplied Gson.
 */
package app.cms5

import app.cms2.CmsContentResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.network.exceptions.HttpException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

internal class ContentCallback(
    private val continuation: CancellableContinuation<Result<CmsContentResponse>>,
    private val gson: Gson
): Callback {

    override fun onFailure(call: Call, e: IOException) {
        continuation.resume(Result.failure(e))
    }

    override fun onResponse(call: Call, response: Response) {
        val result = if (response.isSuccessful) {
            // `runCatching` turns a null body or a Gson parse error into a failure, so the
            // continuation is still resumed.
            runCatching {
                val body = requireNotNull(response.body).string()
                // Collection types need a TypeToken to keep their element type
                if (CmsContentResponse::class.java == List::class.java || CmsContentResponse::class.java == Map::class.java) {
                    gson.fromJson<CmsContentResponse>(body, ContentTypeToken().type)
                } else {
                    gson.fromJson(body, CmsContentResponse::class.java)
                }
            }
        } else {
            // The body is never read on this path, so the response is closed here to release it.
            response.close()
            Result.failure(HttpException(response.code, response.message))
        }

        continuation.resume(result)
    }

    private class ContentTypeToken: TypeToken<CmsContentResponse>()
}
