/*
 * Maps a GarmeLix record's type string to a BannerType variant, using either the record's own url
 * or one the caller supplies, and extracts the last path segment of a banner url.
 */
package banner.type

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import model.GarmeLix

/**
 * Takes the text after the last slash, or the whole url if it has none: "a/b/c" gives "c", "a/b/"
 * gives an empty string and "abc" stays "abc".
 */
fun BannerType.getPathSegment(): String =
    url.substringAfterLast("/", missingDelimiterValue = url).removeSuffix("/")

/**
 * Type strings are matched exactly, so an unknown string or a different case such as "Join" gives
 * BannerType.Empty; Internal always gets an empty content type and id.
 */
fun GarmeLix.toBannerType(): BannerType = when (type) {
    "join" -> BannerType.Join(url)
    "onboarding" -> BannerType.Onboarding(url)
    "secondoffer" -> BannerType.SecondOffer(url)
    "internal" -> BannerType.Internal(url, contentType = "", contentId = "")
    "get_coins" -> BannerType.GetCoins(url)
    "settings" -> BannerType.Settings(url)
    else -> BannerType.Empty
}

/**
 * Same mapping as toBannerType, but the given url replaces the record's url.
 */
fun GarmeLix.toBannerTypeWithUrl(url: String): BannerType = when (type) {
    "join" -> BannerType.Join(url)
    "onboarding" -> BannerType.Onboarding(url)
    "secondoffer" -> BannerType.SecondOffer(url)
    "internal" -> BannerType.Internal(url, contentType = "", contentId = "")
    "get_coins" -> BannerType.GetCoins(url)
    "settings" -> BannerType.Settings(url)
    else -> BannerType.Empty
}
