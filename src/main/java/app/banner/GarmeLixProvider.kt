package app.banner

import app.data.store.KeyValueStore
import app.fonts.util.BannerContent

/**
 * This implementation of [BannerProvider] takes its [BannerContent] from the html banner repository
 */
internal class GarmeLixProvider(
    private val garmeLixRepository: KeyValueStore
) : BannerProvider {

    /**
     * The store's result is returned unchanged, so null means there is no banner content.
     */
    override fun invoke(): BannerContent? = garmeLixRepository.observeChanges()
}
