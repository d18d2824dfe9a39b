/*
 * Routes a callback to one of two handlers, chosen by kind: 0 logs an AdSdkUnit as an analytics
 * event through an AdsInteractorImpl, and any other kind sets a String as a dialog's text.
 */
package ads.interactor

import ads.events.AdSdkUnit
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.UnlockUnicodeFontsByRewardDialog

class AdsCallbackFunction(
    val target: Any,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (target as AdsInteractorImpl)
                .analytic
                .logAdEvent((value as AdSdkUnit).toAnalyticsEvent())

            else -> (target as UnlockUnicodeFontsByRewardDialog)
                .binding.textView.setText(value as String)
        }
    }
}
