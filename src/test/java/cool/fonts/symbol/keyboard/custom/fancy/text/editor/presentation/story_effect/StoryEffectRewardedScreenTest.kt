/*
 * Starts the app and adds a story effect rewarded screen, set to the polaroid effect, into the nav
 * host. It then triggers the screen's reward request and reads the result through the story effect
 * gateway from Koin: polaroid must end up rewarded and neon_glow not.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway.StoryEffectGateway
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.story_effect.StoryEffectArgs
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.story_effect.StoryEffectRewardedScreenFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.startAndShow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The story effect rewarded screen (nothing opens it yet) asks, once the ad's reward came,
 * for its story effect to be unlocked; the unlock is kept, and no other story effect is unlocked.
 */
@RunWith(RobolectricTestRunner::class)
class StoryEffectRewardedScreenTest {

    @Test
    fun rewardUnlocksTheScreensStoryEffect() {
        startAndShow(File.createTempFile("rewarded", ".png").path) { activity, _ ->
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            // The screen learns its effect only from this arguments bundle, so "polaroid" here
            // must match the id the checks below ask the gateway about.
            val screen = StoryEffectRewardedScreenFragment().apply { arguments = StoryEffectArgs("polaroid").toBundle() }
            // commitNow runs the transaction synchronously, so the screen is attached with its
            // arguments before requestReward is called below.
            host.childFragmentManager.beginTransaction().add(host.id, screen).commitNow()
            // Looked up in Koin's global context, where the started app registered its
            // dependencies.
            val gateway = GlobalContext.get().get<StoryEffectGateway>()

            screen.requestReward()
            // The unlock may land later than the call, so the test polls until it is visible;
            // runBlocking turns each gateway query into a plain boolean.
            awaitUntil(activity) { runBlocking { gateway.isRewarded("polaroid") } }
            assertTrue(runBlocking { gateway.isRewarded("polaroid") })
            // Another effect stays locked, which shows the reward is tied to the screen's own
            // effect id.
            assertFalse(runBlocking { gateway.isRewarded("neon_glow") })
        }
    }
}
