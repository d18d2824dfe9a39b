/*
 * Resumes a suspended coroutine once with a CMSThemeContentResponse that Gson decodes from an
 * OkHttp response body. Transport errors resume with the IOException, non-success statuses with an
 * HttpException carrying the status code and message, and a missing body or bad JSON as a failure
 * through runCatching.
 */
package app.cms5

import cmsthemecontent.CMSThemeContentResponse
import com.google.gson.Gson
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.network.exceptions.HttpException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resumeWithException

class ModelResponseCallback(
    private val continuation: CancellableContinuation<CMSThemeContentResponse>,
    private val gson: Gson
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWithException(e)
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resumeWith(
            if (response.isSuccessful) runCatching {
                val responseString = requireNotNull(response.body).string()
                // List and Map targets are read through a type token so their generic arguments are kept
                val isListType = CMSThemeContentResponse::class.java.equals(List::class.java)
                // Unless the model class is List or Map itself, the plain Class overload decodes
                // it.
                if (!isListType && !CMSThemeContentResponse::class.java.equals(Map::class.java)) {
                    gson.fromJson(responseString, CMSThemeContentResponse::class.java)
                } else {
                    gson.fromJson<CMSThemeContentResponse>(responseString, ModelTypeToken().type)
                }
            } else {
                // The unread body is closed before failing with the HTTP status.
                response.close()
                Result.failure(HttpException(response.code, response.message))
            }
        )
    }

    /**
     * The subclass keeps the full target type for Gson's lookup.
     */
    class ModelTypeToken : TypeToken<CMSThemeContentResponse>()
}
