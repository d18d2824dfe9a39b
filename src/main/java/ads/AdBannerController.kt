/*
 * Declares the operations an input method service uses to manage an ad banner's lifecycle and
 * text, plus ad event logging and showing an ad from any Context.
 */
package ads

import android.content.Context
import android.inputmethodservice.InputMethodService
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType

interface AdBannerController {

    fun showBanner(service: InputMethodService,bannerType: BannerType.Internal)

    fun hideBanner(service: InputMethodService)

    fun logAdEvent(event: String)
    fun setBannerText(service: InputMethodService, text: String)

    fun destroyBanner(service: InputMethodService)

    fun showAd(context: Context)
}
