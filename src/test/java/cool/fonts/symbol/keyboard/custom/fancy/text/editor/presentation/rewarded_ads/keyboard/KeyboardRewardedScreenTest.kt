package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.keyboard

import android.view.View
import androidx.core.os.bundleOf
import app.di2.AppComponents
import app.keyboard.data.KeyboardThemeEntity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.idleMainLooper
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.inCatalog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The keyboard rewarded screen for a premium keyboard theme. With no ad loaded the watch button unlocks
 * nothing and the screen stays (it ignores ad errors); the reward (the hook the ads layer runs on it) stores the
 * theme as free; the close button ends the app's task.
 */
@RunWith(RobolectricTestRunner::class)
class KeyboardRewardedScreenTest {

    @Test
    fun noAdUnlocksNothingAndTheRewardStoresTheThemeFree() = inCatalog({}) { activity ->
        val themes = GlobalContext.get().get<AppComponents>().networkClient
        val theme = KeyboardThemeEntity("test_night_keys", "", true, "", 0, "Night keys", 0, "test")
        runBlocking { themes.upsertTheme(theme) }
        val screen = KeyboardRewardedScreenFragment().apply { arguments = bundleOf("name_content" to theme.id) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        awaitUntil(activity) { screen.view != null }

        screen.requireView().findViewById<View>(R.id.rewardedWatchButton).performClick()
        idleMainLooper()
        assertTrue("the screen stays", screen.isAdded && !activity.isFinishing)
        assertTrue(runBlocking { themes.getThemeById(theme.id)!!.premium })

        screen.unlockContent()
        val result = { screen.getViewModel<KeyboardRewardedScreenViewModel>().unlockResult.value }
        awaitUntil(activity) { result() != null }
        assertEquals(true, (result() as Resource.Success).value)
        assertEquals(theme.copy(premium = false), runBlocking { themes.getThemeById(theme.id) })

        screen.requireView().findViewById<View>(R.id.rewardedCloseButton).performClick()
        assertTrue(activity.isFinishing)
    }
}
