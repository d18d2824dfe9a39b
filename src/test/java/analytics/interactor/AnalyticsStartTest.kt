package analytics.interactor

import android.os.Looper
import app.dao.ContentDao
import app.rewardedvideo.AbTestDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * On a first start the splash and the AnalyticInteractor hand their user properties to Amplitude
 * (the properties' tracker): the install's analytics share and the A/B variants, read from remote config's
 * defaults and kept in the A/B cache, and the first_launch event. Read from what the Amplitude SDK stores in
 * the app's files for upload.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsStartTest {

    @Test
    fun startUserPropertiesAndAbVariantsReachAmplitude() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(MainActivity::class.java, launch).setup().use {
            val stored = { File(app.applicationInfo.dataDir, "app_amplitude").walkTopDown().filter { it.isFile }.joinToString("\n") { it.readText() } }
            for (i in 0 until 60) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                if ("\"interstitial_ad_config\"" in stored() && "\"analytics_share\"" in stored() && "first_launch" in stored()) break
                Thread.sleep(100)
            }
            val identify = Regex("\"\\\$set\":\\{([^}]*)\\}").findAll(stored()).joinToString(",") { it.groupValues[1] }
            println("amplitude user properties: $identify")
            val koin = GlobalContext.get()
            // The splash's analytics share: "full_analytics" for an install allowed to track, else "banner_only".
            val full = runBlocking { koin.get<ContentDao>().getAllowTrackEvents() } == true
            assertTrue(identify, "\"analytics_share\":\"${if (full) "full_analytics" else "banner_only"}\"" in identify)
            // interstitial_ad_config is 0 in the defaults: kept in the A/B cache, the DEFAULT variant, sent as "0".
            assertEquals(0, runBlocking { koin.get<AbTestDataSource>().getInterstitialAdConfig() })
            assertTrue(identify, "\"interstitial_ad_config\":\"0\"" in identify)
            assertTrue(identify, "\"ab_kb_ad_launch\":\"0\"" in identify)
            // A first start (no app version saved yet) sends first_launch, and saves the version for later starts.
            assertTrue("first_launch is sent", "first_launch" in stored())
            assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode, runBlocking { koin.get<ContentDao>().getLastAppVersion() })
        }
    }
}
