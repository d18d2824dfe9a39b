package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.settings.items.SettingsItemUi
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.collectTexts
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.inMainTabs
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.catalog.CatalogTabsContainerTabFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.KeyboardSettingActivity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From the main screen the toolbar's settings button (Catalog's, Keyboards') opens the settings screen; its rows open the
 * keyboard settings, the support page, the store page to rate the app, the privacy policy, the Play
 * subscriptions and the premium banner.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class SettingsScreenTest {

    @Test
    fun settingsRowsOpenWhatTheyName() {
        val app = RuntimeEnvironment.getApplication()
        inMainTabs { activity ->
            // Later the user switched to another keyboard: the settings list then offers the privacy policy row.
            Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, "other.ime/.Ime")
            // The Catalog tab's settings button opens the settings screen, as the Keyboards tab's does.
            touch(activity.findViewById(R.id.main_tab_catalog))
            awaitUntil { find<CatalogTabsContainerTabFragment>(activity.supportFragmentManager)?.view != null }
            touch(find<CatalogTabsContainerTabFragment>(activity.supportFragmentManager)!!.requireView().findViewById(R.id.ivSettings))
            awaitUntil { activity.navController.currentDestination?.id == R.id.settingsFragment }
            assertEquals(R.id.settingsFragment, activity.navController.currentDestination?.id)
            activity.onBackPressedDispatcher.onBackPressed()
            awaitUntil { activity.navController.currentDestination?.id == R.id.mainTabsContainerFragment }
            touch(activity.findViewById(R.id.main_tab_keyboards))
            awaitUntil { find<KeyboardThemesTabFragment>(activity.supportFragmentManager)?.view != null }
            touch(find<KeyboardThemesTabFragment>(activity.supportFragmentManager)!!.requireView().findViewById(R.id.ivSettings))
            awaitUntil { activity.navController.currentDestination?.id == R.id.settingsFragment }
            assertEquals(R.id.settingsFragment, activity.navController.currentDestination?.id)
            val settings = find<SettingsFragment>(activity.supportFragmentManager)!!
            awaitUntil { SettingsItemUi.Gdpr in settings.settingsAdapter.currentList }
            while (shadowOf(app).nextStartedActivity != null) Unit

            // A row as the screen's adapter builds and binds it (its texts go to shown), tapped; what it starts.
            val shown = mutableListOf<String>()
            fun open(item: SettingsItemUi): Intent {
                val adapter = settings.settingsAdapter
                val position = adapter.currentList.indexOf(item)
                val holder = adapter.createViewHolder(settings.requireView().findViewById(R.id.settingsList), adapter.getItemViewType(position))
                adapter.bindViewHolder(holder, position)
                collectTexts(holder.itemView, shown)
                holder.itemView.performClick()
                awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
                return shadowOf(app).nextStartedActivity!!.also { println("$item -> $it ${it.data}") }
            }

            assertEquals(KeyboardSettingActivity::class.java.name, open(SettingsItemUi.KeyboardSettings).component?.className)
            // The row says in words what it opens, not its resource's name.
            assertTrue(shown.toString(), "Keyboard settings" in shown)
            val support = open(SettingsItemUi.Support)
            assertEquals(Intent.ACTION_VIEW, support.action)
            assertEquals("fonts-support.example", support.data?.host)
            assertEquals("2.85.2", support.data?.getQueryParameter("appver"))
            val rate = open(SettingsItemUi.Feedback)
            assertEquals("com.android.vending", rate.`package`)
            assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", rate.dataString)
            // Offline (no network under the test), the policy bundled in the app's assets is handed over by content uri.
            val policy = open(SettingsItemUi.Gdpr)
            assertEquals(Intent.ACTION_VIEW, policy.action)
            assertEquals("content://${app.packageName}.fileprovider/cache/privacy_policy.html", policy.dataString)
            assertEquals(app.assets.open("gdpr/privacy_policy.html").use { String(it.readBytes()) }, File(app.cacheDir, "privacy_policy.html").readText())
            val subscriptions = open(SettingsItemUi.ManageSubscriptions)
            assertEquals("com.android.vending", subscriptions.`package`)
            assertEquals("https://play.google.com/store/account/subscriptions", subscriptions.dataString)

            // The premium row opens the settings' banner: with none downloaded, the page bundled in the assets.
            val adapter = settings.settingsAdapter
            val position = adapter.currentList.indexOf(SettingsItemUi.GetFullAccess)
            val holder = adapter.createViewHolder(settings.requireView().findViewById(R.id.settingsList), adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            holder.itemView.performClick()
            val page = { activity.findViewById<WebView>(R.id.webView) }
            awaitUntil { page()?.let { shadowOf(it).lastLoadedUrl } != null }
            assertEquals(R.id.garmeLixFragment, activity.navController.currentDestination?.id)
            val url = Uri.parse(shadowOf(page()).lastLoadedUrl)
            assertEquals("/assets/settings/index.html", url.path)
            assertTrue(app.assets.open(url.path!!.removePrefix("/assets/")).use { String(it.readBytes()) }.contains("getpremium/"))
        }
    }

    private inline fun <reified T : Fragment> find(manager: FragmentManager): T? = all(manager).filterIsInstance<T>().firstOrNull()

    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}
