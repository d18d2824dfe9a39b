/*
 * Builds a property-less analytics event for the theme install back button, tracked by Amplitude
 * only.
 */
package theme.analytics

import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder
import app.analytics4.AnalyticsProvider

class ThemeInstallBackEvent : ExtendedSourceHolder {
    override fun getSource2(): AnalyticsEvent = AnalyticsEvent("themes_install_back_btn_tapped")
        .apply {
            addTracker(AnalyticsProvider.AMPLITUDE)
    }
}
