package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import android.content.Intent
import android.view.View
import android.widget.RatingBar
import app.dao.ContentDao
import app.dialog2.RatingDialogFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.idleMainLooper
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.laterRunWithKeyboardChosen
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The rating prompt: each return of the main screen from the background counts a restart in the
 * app's settings store (MainActivity.onRestart -> app.consent.restart); at the remote config's trigger
 * count (3 without a fetched config) RatingComponent asks for the prompt, and the default variant
 * ("app_dialog") opens the app's RatingDialogFragment. Five stars sent open the app's Play Store page and
 * the prompt is not asked for again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class RatingPromptTest {

    @Test
    fun thirdReturnToTheAppAsksForARatingAndFiveStarsOpenThePlayStore() {
        val app = RuntimeEnvironment.getApplication()
        laterRunWithKeyboardChosen()
        val store = GlobalContext.get().get<ContentDao>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // As on a device, the app's deferred start work (the screen tracking among it) runs before the launch.
        idleMainLooper()
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(MainActivity::class.java, launch).setup().use { controller ->
            val activity = controller.get()
            awaitUntil { activity.navController.currentDestination?.id == R.id.mainTabsContainerFragment }
            val dialog = { activity.supportFragmentManager.findFragmentByTag("RatingDialogFragment") as RatingDialogFragment? }

            for (restarts in 1..3) {
                assertNull("no prompt after ${restarts - 1} restarts", dialog())
                controller.pause().stop().restart().resume()
                val count = { runBlocking { store.restartCountFlow.first() } }
                awaitUntil { count() == restarts }
                assertEquals("the restart is counted", restarts, count())
            }
            awaitUntil { dialog()?.view != null }
            assertNotNull("the third restart opens the app's rating dialog", dialog()?.view)

            val view = dialog()!!.requireView()
            view.findViewById<RatingBar>(R.id.ratingBar)!!.rating = 5f
            touch(view.findViewById<View>(R.id.tvSend)!!)
            awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", opened.dataString)
            awaitUntil { !runBlocking { store.shouldShowRateFlow.first() } }
            assertFalse("rated: the prompt is not asked for again", runBlocking { store.shouldShowRateFlow.first() })
        }
    }
}
