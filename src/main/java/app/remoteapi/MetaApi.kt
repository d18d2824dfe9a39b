/*
 * Declares one suspending Retrofit GET to the CMS meta endpoint that sends the application name,
 * build flavor and app version as appName, env and appVersion query parameters.
 */
package app.remoteapi

import app.cms.CmsMetaResponse
import network.ApiResult
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface MetaApi {

    @Headers("Content-Type: application/json")
    @GET("cms-app-api/v2/meta")
    suspend fun fetchMeta(
        @Query("appName") applicationName: String,
        @Query("env") buildFlavor: String,
        @Query("appVersion") appVersion: String
    ): ApiResult<CmsMetaResponse?>
}
