package app.update

import android.widget.TextView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.laterRunWithKeyboardChosen
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 17, the app's update check (a start of its own, beside AppUpdatePromptTest's): an update that Play
 * (FakeAppUpdateManager) has is offered as the app starts (FlexibleAppUpdateManagerImpl.checkAndStartUpdate);
 * the user accepts it, and once it has downloaded, while the tabs show, they offer to install it.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateCheckTest {

    @Test
    fun updateFoundAtStartIsOfferedOnceDownloaded() {
        val app = RuntimeEnvironment.getApplication()
        val play = FakeAppUpdateManager(app)
        play.setUpdateAvailable(2)
        loadKoinModules(module { single<AppUpdateManager> { play } })

        laterRunWithKeyboardChosen()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(MainActivity::class.java, launch).setup().use { controller ->
            val activity = controller.get()
            awaitUntil { play.isConfirmationDialogVisible && activity.navController.currentDestination?.id == R.id.mainTabsContainerFragment }
            assertTrue("the app asks to update", play.isConfirmationDialogVisible)
            play.userAcceptsUpdate()
            play.downloadStarts()
            play.downloadCompletes()
            val snackText = { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
            awaitUntil { snackText() != null }
            assertEquals(app.getString(R.string.app_update_snack_bar_description), snackText()?.text.toString())
        }
    }
}
