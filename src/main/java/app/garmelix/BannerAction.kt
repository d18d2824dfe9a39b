/*
 * Classifies a URL reported by a banner page as one action by matching fixed string prefixes, and
 * returns null for anything it does not recognise.
 */
package app.garmelix

import android.net.Uri

enum class BannerAction {
    Statistic,
    Close,
    GetSubscription,
    ProductIds,
    OpenLink,
    BannerId,
    ShowAds;

    companion object {
        private const val GET_PREMIUM = "http://callquietly.io/getpremium/"
        private const val CLOSE = "http://callback.io/close"
        private const val CLOSE_TO_REMOVE = "https://callback.io/close"
        private const val OPEN_LINK = "http://callquietly.io/url/open?path="
        private const val SHOW_ADS = "http://callquietly.io/showAd"
        private const val BANNER_ID =
            "callquietly://callquietly.io/bannerId?bannerId:"
        private const val STATISTIC_1 = "http://callquietly.io/statistic"
        private const val STATISTIC_2 = "callquietly://statistic"
        private const val PRODUCT_IDS = "callquietly://callquietly.io/productIds"

        /**
         * Checks run top to bottom and the first matching prefix wins. Matching is case-sensitive
         * and uses the whole string form of the Uri, so anything after the prefix is ignored.
         */
        fun fromUri(uri: Uri): BannerAction? {
            val url = uri.toString()
            return when {
                url.startsWith(PRODUCT_IDS) -> ProductIds
                url.startsWith(STATISTIC_1) -> Statistic
                url.startsWith(STATISTIC_2) -> Statistic
                url.startsWith(GET_PREMIUM) -> GetSubscription
                // Accepts both the http and the https form of the close callback; the
                // non-short-circuit or evaluates both checks.
                url.startsWith(CLOSE) or url.startsWith(CLOSE_TO_REMOVE) -> Close
                url.startsWith(OPEN_LINK) -> OpenLink
                url.startsWith(SHOW_ADS) -> ShowAds
                url.startsWith(BANNER_ID) -> BannerId
                else -> null
            }
        }
    }
}
