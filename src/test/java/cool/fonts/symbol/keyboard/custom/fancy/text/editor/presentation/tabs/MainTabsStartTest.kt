package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs

import com.google.android.material.bottomnavigation.BottomNavigationView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.inMainTabs
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.CoinsBalanceView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A later run: the onboarding was shown (as the app's settings store records it) and the keyboard is
 * enabled and chosen, so the launcher start goes from the splash to the main screen and its tabs.
 * A touch on the Keyboards tab's coins balance opens the get-coins screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MainTabsStartTest {

    @Test
    fun laterStartOpensTheMainScreenTabs() {
        val app = RuntimeEnvironment.getApplication()
        inMainTabs { activity ->
            assertEquals(R.id.mainTabsContainerFragment, activity.navController.currentDestination?.id)
            val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
            val titles = (0 until tabs.menu.size()).map { tabs.menu.getItem(it).title.toString() }
            assertEquals(
                listOf(R.string.keyboard_theme_gallery_screen_title, R.string.fonts_dressing_tab_title, R.string.catalog_tab_title)
                    .map { app.getString(it) },
                titles,
            )
            assertEquals(R.id.main_tab_keyboards, tabs.selectedItemId)

            touch(activity.findViewById<CoinsBalanceView>(R.id.coinsBalance))
            awaitUntil { activity.navController.currentDestination?.id == R.id.getCoinsFragment }
            assertEquals(R.id.getCoinsFragment, activity.navController.currentDestination?.id)
        }
    }
}
