package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme

import android.app.WallpaperManager
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.state.RequestSource
import app.themes.wallpaper.WallpaperTabFragment
import billing2.PremiumProduct
import cms.standin.CmsStandInServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.ThemeSetupFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.wallpaper.ThemeWallpaperSetupModeBottomSheetDialog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import theme.ThemePreviewUi
import theme.tab.ThemesTabFragment

/**
 * The setup of the phone theme "Neon City" (catalog -> theme card), the way the user takes it: its wallpaper
 * section sets the theme's wallpaper (served by the CMS) on the home screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class ThemeSetupWallpaperTest {

    @Test
    fun wallpaperButtonSetsTheThemesWallpaperOnTheHomeScreen() = inNeonCitySetup({ it.setInappItemPurchased(itemId = "neon_city", inappType = PremiumProduct.ThemeWallpaper) }) { activity ->
        installNeonCityWallpaperOnHomeScreen(activity)
    }
}

/** On Neon City's setup (its wallpaper bought): Install, home screen; checks the home screen's wallpaper is the theme's. */
internal fun installNeonCityWallpaperOnHomeScreen(activity: FragmentActivity) {
    // The setup opens on the wallpaper; once the theme's wallpaper is known and unlocked, Install replaces the unlock cards.
    val tab = { findFragment<WallpaperTabFragment>(activity)?.view }
    awaitUntil(activity) { tab()?.findViewById<View>(R.id.unlockWithCoinsCard)?.isVisible == false }
    touch(tab()!!.findViewById(R.id.installCard))
    val sheet = { findFragment<ThemeWallpaperSetupModeBottomSheetDialog>(activity)?.view }
    awaitUntil(activity) { sheet() != null }
    touch(sheet()!!.findViewById(R.id.optionHomeScreen))

    val wallpapers = shadowOf(WallpaperManager.getInstance(activity))
    awaitUntil(activity) { wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
    // stubs/cms/data/content/Themes/neon_city/wallpaper.png is plain #0D47A1.
    assertEquals(Color.rgb(0x0D, 0x47, 0xA1), wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)!!.getPixel(4, 4))
    assertNull("the lock screen is left as it was", wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
}

/** A later start with [unlocked] bought, the CMS stand-in serving; [body] on the main screen's catalog tab. */
internal fun inCatalog(unlocked: suspend (RequestSource) -> Unit, body: (MainActivity) -> Unit) {
    val app = RuntimeEnvironment.getApplication()
    laterRunWithApps(app, unlocked)
    CmsStandInServer().start().use {
        ShadowChoreographer.setPaused(true)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(MainActivity::class.java, launch).setup().use { controller ->
            val activity = controller.get()
            awaitUntil(activity) { activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView) != null }
            activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.main_tab_catalog
            body(activity)
        }
    }
}

/** The catalog of [inCatalog], then a tap on Neon City's card. */
internal fun inNeonCitySetup(unlocked: suspend (RequestSource) -> Unit, body: (FragmentActivity) -> Unit) = inCatalog(unlocked) { activity ->
    val list = { findFragment<ThemesTabFragment>(activity)?.binding?.themesList }
    val card = { (list()?.adapter as? androidx.recyclerview.widget.ListAdapter<*, *>)?.currentList.orEmpty().indexOfFirst { it is ThemePreviewUi && !it.isSkeleton && it.name == "Neon City" } }
    awaitUntil(activity) { card() >= 0 }
    val adapter = list()!!.adapter!!
    val holder = adapter.createViewHolder(list()!!, adapter.getItemViewType(card()))
    adapter.bindViewHolder(holder, card())
    holder.itemView.performClick()
    awaitUntil(activity) { findFragment<ThemeSetupFragment>(activity)?.view != null }
    body(activity)
}
