/*
 * A single-method interface, so a lambda can receive the selected BannerType.
 */
package banner2

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType

fun interface BannerListener {
    fun onBannerSelected(bannerType: BannerType)
}
