package app.remoteapi

import app.cms.CmsMetaResponse
import network.ApiResult
import q70.f_2
import q70.k_2
import q70.t_2

interface MetaApi {

    /**
     * The three arguments are sent under the names appName, env and appVersion.
     */
    @k_2("Content-Type: application/json")
    @f_2("cms-app-api/v2/meta")
    suspend fun fetchMeta(
        @t_2("appName") applicationName: String,
        @t_2("env") buildFlavor: String,
        @t_2("appVersion") appVersion: String
    ): ApiResult<CmsMetaResponse?>
}
