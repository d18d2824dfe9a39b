/*
 * Declares two Retrofit calls: a suspending read of a version-scoped ban.json into a map, and a
 * plain Call that streams an archive from a URL the caller supplies.
 */
package app.remoteapi

import html.banner.HtmlBannersResponse
import network.ApiResult
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

interface BanListApi {

    @GET("{version}/settings/ban.json")
    suspend fun fetchBanList(@Path("version") version: String): ApiResult<Map<String, HtmlBannersResponse>?>

    @GET
    @Streaming
    fun getArchive(
        @Url url: String
    ): Call<ResponseBody>
}
