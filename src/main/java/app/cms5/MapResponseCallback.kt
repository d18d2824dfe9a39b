/*
 * Resumes a suspended coroutine once with a string-to-string map that Gson decodes from an OkHttp
 * response body. Transport errors resume with the IOException, non-success statuses with an
 * HttpException, and a missing body or bad JSON as a failure from runCatching.
 */
package app.cms5

import com.google.gson.Gson
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.network.exceptions.HttpException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resumeWithException

class MapResponseCallback(
    private val continuation: CancellableContinuation<Map<String, String>>,
    private val gson: Gson
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWithException(e)
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resumeWith(
            if (response.isSuccessful) runCatching {
                // A null body throws inside runCatching and so becomes a failed resume; string()
                // reads the whole body and closes it.
                val responseString = requireNotNull(response.body).string()
                // List and Map targets are read through a type token so their generic arguments are kept
                val isListType = Map::class.java.equals(List::class.java)
                // For a Map target both class checks are fixed, so the type-token branch below
                // always runs.
                if (!isListType && !Map::class.java.equals(Map::class.java)) {
                    gson.fromJson(responseString, Map::class.java) as Map<String, String>
                } else {
                    gson.fromJson<Map<String, String>>(responseString, MapTypeToken().type)
                }
            } else {
                // The body is never read on this path, so it is closed explicitly.
                response.close()
                Result.failure(HttpException(response.code, response.message))
            }
        )
    }

    class MapTypeToken : TypeToken<Map<String, String>>()
}
