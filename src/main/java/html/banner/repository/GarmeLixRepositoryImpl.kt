/*
 * Keeps a locally stored list of HTML banners in step with a remote source and serves them to
 * callers. readAll fetches banners for the app's major.minor version, handles any alert banner
 * first, then replaces the stored proto list. getAll exposes that store through MappedBannerFlow,
 * and readString draws one banner of a type by weighted ratio. Download state comes from
 * bannerStorage, and alert banners reach observers through bannerEventsFlow.
 */
package html.banner.repository

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.banner2.BannerRemoteDataSource
import app.banner2.BannerRepository
import app.banner2.garmeLixListDataStore as bannerDataStore
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.data.worker.DownloadBannerWorker
import html.banner2.GarmeLixDto
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import logging.AppLogger
import model.GarmeLix
import proto.BannerEntity
import app.locale.ResourceProvider
import app.data.store.KeyValueStore
import kotlin.math.roundToInt
import kotlin.random.Random

class GarmeLixRepositoryImpl(
    private val garmeLixRemoteDataSource: BannerRemoteDataSource,
    private val resourceProvider: ResourceProvider,
    val bannerStorage: BannerRepository,
) : KeyValueStore {
    /**
     * With no replay or buffer, emit suspends until current subscribers take the value, and the
     * value is dropped if nobody is subscribed.
     */
    private val bannerEvents = MutableSharedFlow<BannerType>()
    override val bannerEventsFlow: SharedFlow<BannerType> = bannerEvents.asSharedFlow()

    override fun getAll(): MappedBannerFlow = MappedBannerFlow(
        resourceProvider.getApplicationContext().bannerDataStore.data,
        this
    )

    override suspend fun readAll(): Result<Unit> {
        // A version name such as "2.15.3" becomes "2.15"; it needs at least two dot-separated
        // parts, or the indexing throws.
        val version = resourceProvider.getVersionName().split(".")

        val minorAppVersion = "${version[0]}.${version[1]}"

        val banners = garmeLixRemoteDataSource.fetchBanners(minorAppVersion)
        AppLogger.log("[Splash][GarmeLix] invalidateBannerList $banners")
        // An empty response fails without touching the stored list.
        if (banners.isEmpty()) return Result.failure(Exception())

        val alert = banners.find { it.type == "alert_banner" }
        // The alert is downloaded and announced before the store is rewritten, so readAll waits
        // for that emit.
        alert?.let { processBannerAlert(it) }

        resourceProvider.getApplicationContext()
            .bannerDataStore
            .updateData { current ->
                val builder = current.toBuilder().clear()
                val entries = banners.map { dto ->
                    val entry = BannerEntity.newBuilder()
                    entry.setUrl(dto.url)
                    entry.setRatio(dto.ratio)
                    entry.setType(dto.type)
                    entry.build()
                }
                builder.addAllEntity(entries)
                builder.build()
            }
        return Result.success(Unit)
    }

    override fun getString(type: String): String? {
        // The argument is used as the banner's folder name in the local asset URL.
        return if (bannerStorage.isBannerDownloaded(type)) {
            "https://appassets.androidplatform.net/banners/$type/index.html"
        } else {
            null
        }
    }

    override fun getBoolean(key: String): Boolean? {
        // Never returns null, despite the nullable return type.
        return bannerStorage.isBannerDownloaded(key) == true
    }

    override suspend fun readString(type: String): GarmeLix? {
        var randomVersion: GarmeLix? = null
        // Uses only the first value the store emits; the return inside let exits readString
        // directly.
        getAll().first()?.let { banners ->
            val banners = banners
                .filter {
                    it.type == type
                }
            val totalCount = banners.sumOf { it.ratio }
            val randomValue = if (totalCount == 0.0) {
                0.0
            } else {
                // Picks a value in hundredths within [0, total): ratios 0.3 and 0.7 give
                // nextInt(0, 100), so a draw of 45 becomes 0.45.
                Random.nextInt(0, (totalCount * 100).roundToInt()) / 100.0
            }

            AppLogger.log("getRandomBanner: banners=$banners, randomValue=$randomValue")
            // With no banners of this type, or only zero ratios, the result is the first such
            // banner or null.
            if (totalCount == 0.0) {
                randomVersion = banners.firstOrNull()
                return randomVersion
            }

            // Entries with a zero ratio can never be chosen.
            val validBanners =
                banners.filter { option -> option.ratio > 0.0 }

            var cumulativeCount = 0.0

            // Weighted pick: first option whose cumulative ratio exceeds the random value
            randomVersion =
                validBanners.firstOrNull { option ->
                    cumulativeCount += option.ratio
                    // For 0.45 the cumulative sums are 0.3 then 1.0, so the second banner wins.
                    randomValue < cumulativeCount
                }

            AppLogger.log("getRandomBannerOption: randomOption=$randomVersion")
        }
        return randomVersion
    }

    override suspend fun writeString(value: String, type: String): Result<Unit> {
        return bannerStorage.downloadBanner(value, type)
    }

    /**
     * Queues one DownloadBannerWorker that runs only on a connected network; the result is always
     * Unit.
     */
    override fun clear(): Unit? {
        val context = resourceProvider.getApplicationContext()

        val workRequest = OneTimeWorkRequestBuilder<DownloadBannerWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .addTag("DownloadBannerWorker")
            .build()

        WorkManager
            .getInstance(context)
            .enqueue(workRequest)
        return Unit
    }

    suspend fun processBannerAlert(dto: GarmeLixDto) {
        AppLogger.log("[GarmeLixDialog] processBannerAlert dto=$dto")
        val url = dto.url
        val type = dto.type
        if (bannerStorage.downloadBanner(url, type).isFailure) return
        // The last path segment serves as the banner key: ".../banners/promo" gives "promo", and a
        // URL without a slash is used whole.
        val baseUrl = url.substringAfterLast("/", url).removeSuffix("/")
        // Nothing is emitted unless storage reports that key as downloaded.
        getString(baseUrl)?.let { bannerEvents.emit(BannerType.Alert(it)) }
    }
}
