package app.consent

import com.appsflyer.attribution.AppsFlyerRequestListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import r70.a_2

/**
 * Qonversion is initialized whether or not the launch report succeeds, so a failed AppsFlyer send
 * never blocks it.
 */
internal class AppsFlyerLaunchListener(
    private val activity: MainActivity,
) : AppsFlyerRequestListener {
    override fun onError(errorCode: Int, errorDesc: String) {
        a_2.a.k("AnalyticInit")
        a_2.a.a(
            " AppsFlyer SDK: Launch failed to be sent:\n" +
                    "Error code: $errorCode\n" +
                    "Error description: $errorDesc",
        )

        MainActivity.initQonversion(activity)
    }

    override fun onSuccess() {
        a_2.a.k("AnalyticInit")
        a_2.a.a("AppsFlyer SDK: Launch sent successfully")

        MainActivity.initQonversion(activity)
    }
}
