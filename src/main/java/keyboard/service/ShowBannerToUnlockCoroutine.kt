/*
 * Shows an internal banner by passing the IME service context and the banner type to that
 * context's input handler.
 */
package keyboard.service

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType

class ShowBannerToUnlockCoroutine(
    private val service: KeyboardServiceImpl,
    private val bannerType: BannerType.Internal
) {

    fun run() {
        val context = service.imeService

        context
            .getInputHandler()
            .showBanner(context, bannerType)
    }

}
