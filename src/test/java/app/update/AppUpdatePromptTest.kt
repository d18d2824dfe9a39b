package app.update

import android.os.Looper
import android.widget.TextView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.laterRunWithKeyboardChosen
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The app-update prompt: a flexible update downloaded in an earlier session is found when the main
 * tabs open (FlexibleAppUpdateManagerImpl.resumeUpdate, with Play's FakeAppUpdateManager as the Koin graph's
 * AppUpdateManager); the tabs show the "update downloaded" snack bar, and its button installs the update.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdatePromptTest {

    @Test
    fun downloadedUpdateIsOfferedAndItsButtonInstallsIt() {
        val app = RuntimeEnvironment.getApplication()
        // Play's update service: an update was accepted and downloaded before this run.
        val play = FakeAppUpdateManager(app)
        play.setUpdateAvailable(2)
        val info = play.appUpdateInfo.result
        play.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, { _, _, _, _, _, _, _ -> }, 0)
        play.userAcceptsUpdate()
        play.downloadStarts()
        play.downloadCompletes()
        assertEquals(InstallStatus.DOWNLOADED, play.appUpdateInfo.result.installStatus())
        startWithPlay(play) { activity ->
            val snackText = { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
            for (i in 0 until 60) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                if (snackText() != null) break
                Thread.sleep(100)
            }
            assertEquals(R.id.mainTabsContainerFragment, activity.navController.currentDestination?.id)
            assertNotNull("the update snack bar shows", snackText())
            assertEquals(app.getString(R.string.app_update_snack_bar_description), snackText()!!.text.toString())

            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertTrue("the downloaded update is installed", play.isInstallSplashScreenVisible)
        }
    }
}

/** A later run started from the launcher, with [play] as the Koin graph's AppUpdateManager (Play's update service). */
internal fun startWithPlay(play: FakeAppUpdateManager, check: (MainActivity) -> Unit) {
    loadKoinModules(module { single<AppUpdateManager> { play } })
    laterRunWithKeyboardChosen()
    val app = RuntimeEnvironment.getApplication()
    ShadowChoreographer.setPaused(true)
    Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        .setup().use { check(it.get()) }
}
