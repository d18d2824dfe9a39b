/*
 * Fetches banner settings through the shared API holder and turns the keyed response into a flat
 * list of banner DTOs, and separately downloads an archive as a byte stream. The banner path reads
 * only the `default` entries of each key. The archive path wraps the Retrofit call in
 * `runCatching`, so failures come back inside `kotlin.Result` and are not thrown.
 */
package banner.remote

import app.banner2.BannerRemoteDataSource
import app.network2.BannerConfigApiHolder
import app.result.ApiResult
import html.banner2.GarmeLixDto
import java.io.InputStream
import retrofit2.awaitResponse

class GarmeLixRemoteDataSourceImpl(
    private val bannerClient: BannerConfigApiHolder
) : BannerRemoteDataSource {

    /**
     * A failed call and an empty config both end as an empty list.
     */
    override suspend fun fetchBanners(baseUrl: String): List<GarmeLixDto> {
        val response = bannerClient.bannerConfigService.fetchBanList(baseUrl)
        return when (response) {
            is app.result.Result.Success -> {
                // A null payload counts as an empty map, so it yields no banners.
                val bannerData = response.value.orEmpty()
                // For each file key, add all banners for each ratio.
                val list = mutableListOf<GarmeLixDto>()
                // Each key becomes the `type` of its DTOs. For example, key "k" with two `default`
                // entries yields two DTOs of type "k".
                bannerData.forEach { (fileKey, mapSource) ->
                    mapSource.default.forEach { bannerPre ->
                        list.add(
                            GarmeLixDto(
                                type = fileKey,
                                ratio = bannerPre.ratio,
                                url = bannerPre.url
                            )
                        )
                    }
                }
                list
            }

            else -> emptyList()
        }
    }

    /**
     * A null body is turned into a failure here. Exceptions from the call itself are caught by
     * `runCatching` as well.
     */
    override suspend fun downloadArchive(url: String): Result<InputStream> = runCatching {
        val response = bannerClient.bannerConfigService.getArchive(url).awaitResponse()
        response.body()?.byteStream()
            ?: throw IllegalStateException("Response body is null")
    }
}
