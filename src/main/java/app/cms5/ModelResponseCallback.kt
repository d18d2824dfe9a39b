package app.cms5

import dranetor.DraneTorResponse
import com.google.gson.Gson
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.network.exceptions.HttpException
import d50.l_2
import u50.f_2
import u50.g_2
import u50.j0_2
import zg.a_2
import java.io.IOException
import kotlin.coroutines.resumeWithException

class ModelResponseCallback(
    private val continuation: l_2<DraneTorResponse>,
    private val gson: Gson
) : g_2 {

    /**
     * A transport failure resumes the waiting coroutine with the same IOException, unwrapped.
     */
    override fun onFailure(call: f_2, e: IOException) {
        continuation.resumeWithException(e)
    }

    /**
     * Every path resumes the continuation once. requireNotNull on a missing body and Gson errors
     * end up as failure results through runCatching.
     */
    override fun onResponse(call: f_2, response: j0_2) {
        continuation.resumeWith(
            if (response.r) runCatching {
                val responseString = requireNotNull(response.h).string()
                // List and Map targets are read through a type token so their generic arguments are kept
                val isListType = DraneTorResponse::class.java.equals(List::class.java)
                if (!isListType && !DraneTorResponse::class.java.equals(Map::class.java)) {
                    gson.fromJson(responseString, DraneTorResponse::class.java)
                } else {
                    gson.fromJson<DraneTorResponse>(responseString, ModelTypeToken().b)
                }
            } else {
                // When r is false the body is never read. The call fails with an HttpException
                // built from d and c.
                Result.failure(HttpException(response.d, response.c))
            }
        )
    }

    class ModelTypeToken : a_2<DraneTorResponse>()
}
