package app.remoteapi

import html.banner.HtmlBannersResponse
import n70.d_2
import network.ApiResult
import q70.f_2
import q70.s_2
import q70.w_2
import q70.y_2
import u50.k0_2

interface BanListApi {

    /**
     * The version argument fills the {version} path segment. The decoded map may be null.
     */
    @f_2("{version}/settings/ban.json")
    suspend fun fetchBanList(@s_2("version") version: String): ApiResult<Map<String, HtmlBannersResponse>?>

    @f_2
    @w_2
    fun fetchConfig(
        @y_2 url: String
    ): d_2<k0_2>
}
