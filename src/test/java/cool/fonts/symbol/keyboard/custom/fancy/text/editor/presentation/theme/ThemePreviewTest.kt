package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme

import android.view.View
import app.loader.FontCatalogSource
import billing2.PremiumProduct
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.gallery.ThemesGalleryFragmentDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.preview.ThemePreviewFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.preview.ThemePreviewViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.ThemeSetupFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Job 9: the phone theme preview (its graph destination, with the theme id the gallery's Directions pass) shows Neon City's
 * catalog preview; its details button downloads the theme and opens the theme's setup, where the wallpaper is set.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThemePreviewTest {

    @Test
    fun previewShowsTheCatalogPreviewAndDetailsSetTheThemeUp() = inCatalog({ it.setInappItemPurchased(itemId = "neon_city", inappType = PremiumProduct.ThemeWallpaper) }) { activity ->
        val catalog = GlobalContext.get().get<FontCatalogSource>()
        val neonCity = { runBlocking { catalog.getAllFamilies().first() }.flatMap { it.themes }.firstOrNull { it.id == "neon_city" } }
        awaitUntil(activity) { neonCity() != null }

        activity.navController.navigate(ThemesGalleryFragmentDirections.OpenTheme("neon_city"))
        val preview = { findFragment<ThemePreviewFragment>(activity) }
        val shown = { preview()?.getViewModel<ThemePreviewViewModel>()?.idFlow?.replayCache.orEmpty() }
        awaitUntil(activity) { preview()?.view != null && shown().isNotEmpty() }
        assertEquals(listOf(neonCity()!!.previewUrl), shown())

        preview()!!.requireView().findViewById<View>(R.id.ivDetails).performClick()
        awaitUntil(activity) { findFragment<ThemeSetupFragment>(activity)?.view != null }
        assertEquals("neon_city", findFragment<ThemeSetupFragment>(activity)!!.requireArguments().getString("themeId"))
        installNeonCityWallpaperOnHomeScreen(activity)
    }
}
