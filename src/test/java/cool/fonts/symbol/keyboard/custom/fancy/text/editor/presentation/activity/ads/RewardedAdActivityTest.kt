package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.ads

import android.os.Looper
import app.dao.ContentDao
import app.state.Storage
import app.store.SessionStore
import java.time.Duration
import kotlinx.coroutines.runBlocking
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import navigator.KeyboardNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * From the keyboard: its rewarded request opens RewardedAdActivity, which waits for the rewarded ad;
 * no ad loads here, so no video counts as watched, and its close button closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class RewardedAdActivityTest {

    @Test
    fun keyboardsRewardedScreenWithNoAdClosesWithoutAReward() {
        val app = RuntimeEnvironment.getApplication()
        val videos = GlobalContext.get().get<Storage>()
        val left = runBlocking { videos.getLeftUnlockUnicodeFontsRewardedVideoCount() }
        // As the keyboard asks for it (its navigator, from a service context).
        KeyboardNavigator().showAd(app)
        val intent = shadowOf(app).nextStartedActivity
        assertNotNull("the manifest holds the screen", app.packageManager.resolveActivity(intent, 0))
        Robolectric.buildActivity(RewardedAdActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(50) }
            assertFalse(activity.isFinishing)
            assertEquals(left, runBlocking { videos.getLeftUnlockUnicodeFontsRewardedVideoCount() })
            touch(activity.binding.ivCloseButton)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun aRewardCountedRightAfterTheStoreIsMadeAddsToTheStoredCount() {
        val koin = GlobalContext.get()
        val dao = koin.get<ContentDao>()
        runBlocking { dao.updateWatchedRewardedInterstitialCount(2) }
        // The ads' store is made here, so its stored count is still loading when the reward is counted.
        val store = koin.get<SessionStore>()
        store.incrementWatchedRewardedCount()
        awaitUntil(settle = false) { runBlocking { dao.getWatchedRewardedInterstitialCount() } == 3 }
        assertEquals(3, store.count())
    }
}
