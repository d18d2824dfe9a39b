/*
 * Handles AppsFlyer attribution callbacks. On successful conversion data it passes the AppsFlyer
 * user id and the raw data to Qonversion, then logs each entry, while failure and app-open
 * callbacks are only logged.
 */
package app.init

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.QAttributionProvider
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.FontApplication
import logging.AppLogger

internal class AppsFlyerListener(private val application: FontApplication): AppsFlyerConversionListener {
    override fun onConversionDataSuccess(data: MutableMap<String, Any>) {
        AppLogger.tag("AnalyticInit")
        AppLogger.debug("AppsFlyer SDK: onConversionDataSuccess")

        // Forward the AppsFlyer user id and the conversion data to Qonversion
        AppsFlyerLib.getInstance().getAppsFlyerUID(application)?.let {
            Qonversion.shared.setUserProperty(QUserPropertyKey.AppsFlyerUserId, it)
        }

        // Runs whether or not a user id was found, so Qonversion still gets the conversion map
        // when the id lookup returns null.
        Qonversion.shared.attribution(data, QAttributionProvider.AppsFlyer)

        data.forEach {
            AppLogger.info("[Global Fonts]" + "conversion_attribute:  " + "${it.key}" + " = " + "${it.value}")
        }
    }
    override fun onConversionDataFail(error: String?) {
        AppLogger.error("[Global Fonts]" + "error onAttributionFailure :  ${error}")
    }
    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
        // A null map is skipped, and each key/value pair is logged at debug level.
        data?.forEach {
            AppLogger.debug("[Global Fonts]" + "onAppOpen_attribute: " + "${it.key}" + " = " + "${it.value}")
        }
    }
    override fun onAttributionFailure(error: String?) {
        AppLogger.error("[Global Fonts]" + "error onAttributionFailure :  ${error}")
    }

}
