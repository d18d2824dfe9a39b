package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View.MeasureSpec
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.state.RequestSource
import app.state.ScreenController
import billing2.PremiumProduct
import cms.standin.CmsStandInServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.receiver.HostKeyStore
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.laterRunWithKeyboardChosen
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.appwidget.icon.IconWidgetProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.shownRow
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.ThemeSetupFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import ralvalia.RalvaLiaAdapter
import theme.ThemePreviewUi
import theme.setup.icons.IconsTabFragment
import theme.tab.ThemesTabFragment

/**
 * On a later start the catalog tab lists the phone themes the CMS serves; a tap on "Neon City" opens its
 * setup, whose icons tab matches the theme's Chrome icon to Chrome on the phone, and Install asks the launcher to
 * pin the icon (an icon widget, as the launcher takes pinned widgets).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ThemeSetupIconInstallTest {

    @Test
    fun themeSetupPinsTheThemesIconForAnInstalledApp() {
        val app = RuntimeEnvironment.getApplication()
        laterRunWithApps(app, unlocked = { it.setInappItemPurchased(itemId = "neon_city", inappType = PremiumProduct.ThemeIcons) })

        CmsStandInServer().start().use { cms ->
            ShadowChoreographer.setPaused(true)
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            Robolectric.buildActivity(MainActivity::class.java, launch).setup().use { controller ->
                val activity = controller.get()
                awaitUntil(activity) { activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView) != null }
                activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.main_tab_catalog

                // The theme's card, as the themes tab shows it.
                awaitUntil(activity) { themeCard(activity) != null }
                println("asked of the CMS: ${cms.requests}")
                val list = findFragment<ThemesTabFragment>(activity)!!.binding.themesList
                touch(shownRow(activity, list, (list.adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList[themeCard(activity)!!]).itemView)
                awaitUntil(activity) { activity.navController.currentDestination?.id == R.id.themeSetupFragment }
                assertEquals(R.id.themeSetupFragment, activity.navController.currentDestination?.id)
                // The setup opens on the wallpaper; the user turns to the icons.
                awaitUntil(activity) { findFragment<ThemeSetupFragment>(activity)?.view != null }
                touch(findFragment<ThemeSetupFragment>(activity)!!.binding.toggleButtonGroup.findViewById(R.id.buttonIcons))

                // The icons tab: Chrome's row is matched to the installed app and unlocked.
                var icons: IconsTabFragment? = null
                awaitUntil(activity) {
                    icons = findFragment<IconsTabFragment>(activity)
                    icons?.viewModel?.stateFlow?.value?.items.orEmpty().any { it.appInfo?.packageName == CHROME.packageName && it.isUnlocked }
                }
                val tab = icons!!
                val items = tab.viewModel.stateFlow.value.items
                println("theme icons: ${items.map { "${it.analyticsName}->${it.appInfo?.packageName} unlocked=${it.isUnlocked}" }}")
                val row = items.indexOfFirst { it.appInfo?.packageName == CHROME.packageName }
                assertTrue("Chrome's icon is matched to the installed Chrome: $items", row >= 0)
                touch((shownRow(activity, tab.binding.iconsList, items[row]) as RalvaLiaAdapter.RalvaLiaViewHolder).binding.btnInstall)

                val widgets = AppWidgetManager.getInstance(app)
                val iconWidget = ComponentName(app, IconWidgetProvider::class.java)
                awaitUntil(activity) { widgets.getAppWidgetIds(iconWidget).isNotEmpty() }
                assertEquals(1, widgets.getAppWidgetIds(iconWidget).size)
            }
        }
    }

    private fun themeCard(activity: FragmentActivity): Int? {
        val adapter = findFragment<ThemesTabFragment>(activity)?.binding?.themesList?.adapter as? androidx.recyclerview.widget.ListAdapter<*, *>
            ?: return null
        return adapter.currentList.indexOfFirst { it is ThemePreviewUi && !it.isSkeleton && it.name == "Neon City" }.takeIf { it >= 0 }
    }
}

/**
 * The setup's coins pill shows the balance; the icons tab's "Unlock all" opens get-coins while the balance
 * is short of the icons' price, and with enough coins spends the price and every icon offers Install. A class of its
 * own: the app's process starts once a JVM (one a test class).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ThemeSetupUnlockAllIconsTest {

    @Test
    fun unlockAllSpendsTheIconsPriceAndUnlocksTheThemesIcons() {
        HostKeyStore.install()
        inNeonCitySetup({}) { activity ->
            val coins = GlobalContext.get().get<ScreenController>()
            // The user holds one coin less than the icons' price; the toolbar's pill shows the balance.
            val price = runBlocking { coins.getIconsCoinsValue().also { coins.updateCoinsBalance(it - 1) } }
            val setup = { findFragment<ThemeSetupFragment>(activity)?.takeIf { it.view != null }?.binding }
            val pill = { setup()?.appToolbar?.coinsBalance?.binding?.coinsBalance?.text?.toString() }
            awaitUntil(activity) { pill() == "${price - 1}" }
            assertEquals("${price - 1}", pill())
            // Too few coins: Unlock all opens the get-coins screen.
            val tab = { findFragment<IconsTabFragment>(activity)?.takeIf { it.view != null } }
            touch(setup()!!.toggleButtonGroup.findViewById(R.id.buttonIcons))
            awaitUntil(activity) { tab()?.binding?.unlockAllCard?.isShown == true }
            touch(tab()!!.binding.unlockAllCard)
            val nav = (activity as MainActivity).navController
            awaitUntil(activity) { nav.currentDestination?.id == R.id.getCoinsFragment }
            assertEquals(R.id.getCoinsFragment, nav.currentDestination?.id)

            // Back with enough coins: Unlock all spends the price, the card goes and the rows offer Install.
            activity.onBackPressedDispatcher.onBackPressed()
            runBlocking { coins.updateCoinsBalance(price + 30) }
            awaitUntil(activity) { tab()?.binding?.unlockAllCard?.isShown == true && pill() == "${price + 30}" }
            touch(tab()!!.binding.unlockAllCard)
            awaitUntil(activity) { tab()?.binding?.unlockAllCard?.isShown == false && pill() == "30" }
            assertEquals(30, coins.getBalanceFlow().value)
            assertEquals("30", pill())
            val items = tab()!!.viewModel.stateFlow.value.items
            assertTrue("every icon is unlocked: $items", items.all { it.isUnlocked })
            assertTrue(runBlocking { GlobalContext.get().get<RequestSource>().isPurchased("neon_city", PremiumProduct.ThemeIcons) })
            val chrome = shownRow(activity, tab()!!.binding.iconsList, items.first { it.appInfo?.packageName == CHROME.packageName }) as RalvaLiaAdapter.RalvaLiaViewHolder
            assertTrue(chrome.binding.btnInstall.isShown)
        }
    }
}

internal val CHROME = ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main")

/**
 * A later run: the onboarding was shown (the app's settings store) and the keyboard is enabled and chosen; Chrome
 * is on the phone and the launcher takes pinned widgets; [unlocked] records what the user unlocked before.
 */
internal fun laterRunWithApps(app: Context, unlocked: suspend (RequestSource) -> Unit) {
    laterRunWithKeyboardChosen()
    runBlocking { unlocked(GlobalContext.get().get()) }
    shadowOf(app.packageManager).addActivityIfNotPresent(CHROME)
    shadowOf(app.packageManager).addIntentFilterForActivity(CHROME, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
}

internal inline fun <reified T : Fragment> findFragment(activity: FragmentActivity): T? =
    allFragments(activity.supportFragmentManager.fragments).firstOrNull { it is T } as T?

internal fun allFragments(fragments: List<Fragment>): List<Fragment> =
    fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

/**
 * [awaitUntil] with a layout pass over the window before each look at [condition] (60 s of real time, then it
 * fails here).
 */
internal fun awaitUntil(activity: FragmentActivity, condition: () -> Boolean) = awaitUntil(settle = false) {
    val root = activity.window.decorView
    root.measure(MeasureSpec.makeMeasureSpec(root.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(root.height, MeasureSpec.EXACTLY))
    root.layout(0, 0, root.width, root.height)
    condition()
}
