package html.banner.repository

import android.net.ConnectivityManager
import app.data.store.KeyValueStore
import app.net.ServerEndpoints
import cms.standin.CmsStandInServer
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.laterRunWithKeyboardChosen
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The html banners: at the app's start the splash reads the banner list from the banner-config server (its
 * stand-in here) and the banner download worker, run by WorkManager, unpacks each banner where the banner
 * screens read it, once: a later start finds it downloaded.
 */
@RunWith(RobolectricTestRunner::class)
class GarmeLixRepositoryImplTest {

    @get:Rule val folder = TemporaryFolder()
    private var server: CmsStandInServer? = null

    @After fun stopServer() {
        server?.close()
        System.clearProperty(ServerEndpoints.CMS_BASE_URL_PROPERTY)
    }

    @Test
    fun bannerListedByTheServerIsDownloadedOnceByTheBannerWorker() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.14.3"
        val data = folder.newFolder("data")
        val cms = CmsStandInServer(data, 0).start().also { server = it }
        System.setProperty(ServerEndpoints.CMS_BASE_URL_PROPERTY, cms.baseUrl)
        File(data, "andrfonts/conf/release/2.14/settings/ban.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"join":{"default":[{"url":"${cms.baseUrl}banners/join","ratio":1.0}]}}""")
        File(data, "banners/join").apply { parentFile!!.mkdirs() }.outputStream().use { out ->
            ZipOutputStream(out).use { zip ->
                zip.putNextEntry(ZipEntry("index.html"))
                zip.write("<html>join</html>".toByteArray())
                zip.closeEntry()
            }
        }

        val banners = GlobalContext.get().get<KeyValueStore>()
        // The device is online (Wi-Fi with internet), as WorkManager's network constraint asks.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val workManager = androidx.work.WorkManager.getInstance(app)
        fun work() = workManager.getWorkInfosByTag("DownloadBannerWorker").get()

        // Two starts from the launcher: each start's splash reads the list and enqueues the download.
        laterRunWithKeyboardChosen()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ShadowChoreographer.setPaused(true)
        for (start in 1..2) {
            Robolectric.buildActivity(MainActivity::class.java, launch).setup().use {
                awaitUntil {
                    // What the system tells the network callbacks of a network that is up.
                    val network = connectivity.activeNetwork!!
                    shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network); it.onCapabilitiesChanged(network, online) }
                    work().size == start && work().all { it.state.isFinished }
                }
            }
        }
        assertEquals("work=${work()} requests=${cms.requests}", "https://appassets.androidplatform.net/banners/join/index.html", banners.getString("join"))
        assertEquals("<html>join</html>", File(app.filesDir, "banners/join/index.html").readText())
        // The second start finds the banner downloaded and downloads nothing again.
        assertEquals(listOf(androidx.work.WorkInfo.State.SUCCEEDED, androidx.work.WorkInfo.State.SUCCEEDED), work().map { it.state })
        assertEquals(1, cms.requests.count { it == "banners/join" })
    }
}
