/*
 * Starts the shared AppsFlyer SDK instance for the application, registers an AppsFlyerListener for
 * attribution callbacks, switches off SDK debug logging and then enables TCF data collection.
 */
package app.init

import com.appsflyer.AppsFlyerLib
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.FontApplication
import logging.AppLogger

class AppsFlyerInitTask(private val application: FontApplication) {
    fun run() {
        AppLogger.tag("AnalyticInit")
        AppLogger.debug("Start init AppsFlyer SDK")
        val conversionListener = AppsFlyerListener(application);
        AppsFlyerLib.getInstance()
            .init("YOUR_APPSFLYER_DEV_KEY", conversionListener, application)
            .setDebugLog(false)
        AppsFlyerLib.getInstance().enableTCFDataCollection(true)
    }
}
