/*
 * Logs the outcome of the AppsFlyer launch request, then starts Qonversion setup for the same
 * activity. Qonversion is initialised whether the launch report succeeds or fails.
 */
package app.consent

import com.appsflyer.attribution.AppsFlyerRequestListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import timber.log.Timber

internal class AppsFlyerLaunchListener(
    private val activity: MainActivity,
) : AppsFlyerRequestListener {
    override fun onError(errorCode: Int, errorDesc: String) {
        Timber.tag("AnalyticInit")
        Timber.d(
            " AppsFlyer SDK: Launch failed to be sent:\n" +
                    "Error code: $errorCode\n" +
                    "Error description: $errorDesc",
        )

        // A failed launch report still goes on to Qonversion; the result only changes what gets
        // logged.
        MainActivity.initQonversion(activity)
    }

    override fun onSuccess() {
        Timber.tag("AnalyticInit")
        Timber.d("AppsFlyer SDK: Launch sent successfully")

        MainActivity.initQonversion(activity)
    }
}
