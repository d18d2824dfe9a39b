/*
 * Opens MainActivity as the launcher does, then hands it the onboarding banner as the user leaves.
 * It waits for notification 8001 and checks its title and text. It then starts a second
 * MainActivity from that notification's stored content intent and waits until the banner fragment
 * there reports the notification placement.
 */
package app.consent

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import androidx.core.app.NotificationCompat
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppPlacementValue
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen.GarmeLixFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Leaving the onboarding early posts the early-quit notification a second later; its tap opens the banner. */
@RunWith(RobolectricTestRunner::class)
class EarlyQuitNotificationTest {

    @Test
    fun earlyExitFromTheOnboardingPostsTheEarlyQuitNotification() {
        val app = RuntimeEnvironment.getApplication()
        // On API 33 and later, posting a notification needs this runtime permission, so it is
        // granted before the activity starts.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With the choreographer paused, frame callbacks run only as the test advances the main
        // looper's clock.
        ShadowChoreographer.setPaused(true)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // use closes the controller when the block ends, so the activity is torn down even when an
        // assertion fails.
        Robolectric.buildActivity(MainActivity::class.java, launch).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // What OnboardingFragment.onStop hands its activity when the user leaves the onboarding.
            controller.get().onBannerSelected(BannerType.Onboarding(""))
            val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
            // The notification is posted after a delay, so the test waits for it rather than
            // reading it at once.
            awaitUntil { manager.getNotification(8001) != null }
            val notification = manager.getNotification(8001)
            assertNotNull(notification)
            // Compared with the app's own strings rather than literal text, so the checks hold in
            // any locale.
            assertEquals(app.getString(R.string.notification_early_quit_title), notification.extras.getString(NotificationCompat.EXTRA_TITLE))
            assertEquals(app.getString(R.string.notification_early_quit_text), notification.extras.getString(NotificationCompat.EXTRA_TEXT))

            // The tap: the notification's own content intent starts MainActivity on the banner screen,
            // which runs under the notification's placement.
            val tap = shadowOf(notification.contentIntent).savedIntent
            // Nested, so the first activity stays alive while the tapped one runs.
            Robolectric.buildActivity(MainActivity::class.java, tap).setup().use { tapped ->
                val banner = { tapped.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments?.filterIsInstance<GarmeLixFragment>()?.firstOrNull() }
                // The placement reaches the view model's state after the fragment starts, so the
                // test waits on that value.
                awaitUntil { banner()?.viewModel?.state?.value?.placement == AppPlacementValue.APP_NOTIFICATION_BANNER }
                assertEquals(R.id.garmeLixFragment, tapped.get().navController.currentDestination?.id)
                assertEquals(AppPlacementValue.APP_NOTIFICATION_BANNER, banner()?.viewModel?.state?.value?.placement)
            }
        }
    }
}
