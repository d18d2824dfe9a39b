package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs

import com.google.android.material.bottomnavigation.BottomNavigationView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.laterRunWithKeyboardChosen
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 1, a later run: the onboarding was shown (as the app's settings store records it) and the keyboard is
 * enabled and chosen, so the launcher start goes from the splash to the main screen and its tabs.
 */
@RunWith(RobolectricTestRunner::class)
class MainTabsStartTest {

    @Test
    fun laterStartOpensTheMainScreenTabs() {
        val app = RuntimeEnvironment.getApplication()
        laterRunWithKeyboardChosen()

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(MainActivity::class.java, launch).setup().use { controller ->
            val activity = controller.get()
            // The splash waits for background work (remote config, billing, the banner config): the clock and
            // real time both move on until it has routed.
            awaitUntil { activity.navController.currentDestination?.id == R.id.mainTabsContainerFragment }
            assertEquals(R.id.mainTabsContainerFragment, activity.navController.currentDestination?.id)
            val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
            val titles = (0 until tabs.menu.size()).map { tabs.menu.getItem(it).title.toString() }
            assertEquals(
                listOf(R.string.keyboard_theme_gallery_screen_title, R.string.fonts_dressing_tab_title, R.string.catalog_tab_title)
                    .map { app.getString(it) },
                titles,
            )
            assertEquals(R.id.main_tab_keyboards, tabs.selectedItemId)
        }
    }
}
