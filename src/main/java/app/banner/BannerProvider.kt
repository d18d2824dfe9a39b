package app.banner

import app.fonts.util.BannerContent

/** [BannerProvider] provides [BannerContent] information */
fun interface BannerProvider {

    /**
     * @return the [BannerContent], or null
     */
    operator fun invoke(): BannerContent?
}
