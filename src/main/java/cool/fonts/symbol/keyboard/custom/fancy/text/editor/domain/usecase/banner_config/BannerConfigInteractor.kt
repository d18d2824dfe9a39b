package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.banner_config

import android.content.Context
import app.remoteconfig.RemoteConfigStorage
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/** The rewarded banner's settings: the id its analytics events carry. */
data class BannerConfig(val bannerId: String)

/**
 * Keeps the rewarded banner's config: [bannerConfig] is the last one known (at first the app's
 * own id, R.string.rewarded_banner_id_event); [fetchBannerConfig] asks the remote config for the
 * current id (key [KEY_BANNER_ID]) and keeps it.
 */
class BannerConfigInteractor(
    context: Context,
    private val remoteConfig: RemoteConfigStorage,
) {
    @Volatile
    var bannerConfig: BannerConfig = BannerConfig(context.getString(R.string.rewarded_banner_id_event))
        private set

    suspend fun fetchBannerConfig(default: BannerConfig): BannerConfig {
        val bannerId = remoteConfig.get(KEY_BANNER_ID, default.bannerId)
        return BannerConfig(bannerId.ifEmpty { default.bannerId }).also { bannerConfig = it }
    }

    companion object {
        const val KEY_BANNER_ID = "rewarded_banner_id"
    }
}

/** The fetch the rewarded view model runs (through CoroutineHelper): the config, or [default]. */
class BannerConfigFetcher(
    private val interactor: BannerConfigInteractor,
    private val default: BannerConfig,
) : suspend () -> BannerConfig {
    override suspend fun invoke(): BannerConfig = interactor.fetchBannerConfig(default)
}
