/*
 * Resumes a suspended coroutine with the outcome of an OkHttp call, parsed as `CMSKeywordInfo`.
 * OkHttp calls `onFailure` for I/O errors, which are forwarded unchanged. It calls `onResponse`
 * otherwise, where a successful status leads to Gson parsing and any other status to an
 * `HttpException`.
 */
package app.cms5

import app.cms3.CMSKeywordInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.network.exceptions.HttpException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

internal class IconPacksCallback(
    private val continuation: CancellableContinuation<Result<CMSKeywordInfo>>,
    private val gson: Gson
): Callback {

    override fun onFailure(call: Call, e: IOException) {
        continuation.resume(Result.failure(e))
    }

    override fun onResponse(call: Call, response: Response) {
        val result = if (response.isSuccessful) {
            runCatching {
                // `requireNotNull` throws when the body is null, and `runCatching` turns that into
                // a failure; `string()` reads the whole body and closes it.
                val body = requireNotNull(response.body).string()
                // Collection types need a TypeToken to keep their element type
                if (CMSKeywordInfo::class.java == List::class.java || CMSKeywordInfo::class.java == Map::class.java) {
                    gson.fromJson<CMSKeywordInfo>(body, IconPacksTypeToken().type)
                } else {
                    gson.fromJson(body, CMSKeywordInfo::class.java)
                }
            }
        } else {
            // Closing here frees the unread response; for example, a 404 reply yields an
            // `HttpException` holding 404 and its status message.
            response.close()
            Result.failure(HttpException(response.code, response.message))
        }

        // Both branches produce a `Result`, so this single resume covers success, parse errors and
        // HTTP errors alike.
        continuation.resume(result)
    }

    private class IconPacksTypeToken: TypeToken<CMSKeywordInfo>()
}
