package app.update

import android.widget.TextView
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's update check (a start of its own, beside AppUpdatePromptTest's): an update that Play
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
        startWithPlay(play) { activity ->
            awaitUntil { play.isConfirmationDialogVisible && activity.navController.currentDestination?.id == R.id.mainTabsContainerFragment }
            assertTrue("the app asks to update", play.isConfirmationDialogVisible)
            play.userAcceptsUpdate()
            play.downloadStarts()
            play.downloadCompletes()
            val snackText = { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
            awaitUntil { snackText() != null }
            // In words, not the resource's name.
            assertEquals("An update has been downloaded.", snackText()?.text.toString())
            assertEquals("RESTART", activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)?.text.toString())
        }
    }
}
