/*
 * Declares the network calls the banner code needs: a raw archive stream and a list of banner
 * DTOs.
 */
package app.banner2

import html.banner2.GarmeLixDto
import java.io.InputStream

interface BannerRemoteDataSource {
    suspend fun downloadArchive(url: String): Result<InputStream>
    suspend fun fetchBanners(url: String): List<GarmeLixDto>
}
