package app.cms5

import com.google.gson.Gson
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.network.exceptions.HttpException
import d50.l_2
import u50.f_2
import u50.g_2
import u50.j0_2
import zg.a_2
import java.io.IOException
import kotlin.coroutines.resumeWithException

class MapResponseCallback(
    private val continuation: l_2<Map<String, String>>,
    private val gson: Gson
) : g_2 {

    /**
     * A transport failure resumes the waiting coroutine with the same IOException, unwrapped.
     */
    override fun onFailure(call: f_2, e: IOException) {
        continuation.resumeWithException(e)
    }

    /**
     * Every path resumes the continuation once. A null body or a parse error is caught by
     * runCatching and becomes a failure result.
     */
    override fun onResponse(call: f_2, response: j0_2) {
        continuation.resumeWith(
            if (response.r) runCatching {
                val responseString = requireNotNull(response.h).string()
                // List and Map targets are read through a type token so their generic arguments are kept
                val isListType = Map::class.java.equals(List::class.java)
                // With a Map target this check is always false, so the type token branch always
                // runs.
                if (!isListType && !Map::class.java.equals(Map::class.java)) {
                    gson.fromJson(responseString, Map::class.java) as Map<String, String>
                } else {
                    gson.fromJson<Map<String, String>>(responseString, MapTypeToken().b)
                }
            } else {
                Result.failure(HttpException(response.d, response.c))
            }
        )
    }

    class MapTypeToken : a_2<Map<String, String>>()
}
