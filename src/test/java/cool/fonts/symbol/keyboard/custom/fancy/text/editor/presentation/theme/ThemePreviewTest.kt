/*
 * Checks the phone theme preview opened for "neon_city" through the gallery's OpenTheme direction,
 * inside the catalog that inCatalog starts with the theme's wallpaper recorded as bought. The
 * expected preview URL comes from the Koin FontCatalogSource and is compared with what the
 * preview's view model replays on idFlow; the details button then leads to ThemeSetupFragment, and
 * installNeonCityWallpaperOnHomeScreen finishes on that setup.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme

import app.loader.FontCatalogSource
import billing2.PremiumProduct
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.gallery.ThemesGalleryFragmentDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.preview.ThemePreviewFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.preview.ThemePreviewViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.ThemeSetupFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The phone theme preview (its graph destination, with the theme id the gallery's Directions pass) shows Neon City's
 * catalog preview; its close button leaves it, its details button downloads the theme and opens the theme's setup, where the
 * wallpaper is set.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class ThemePreviewTest {

    /**
     * The wallpaper purchase is recorded before launch, so the setup's wallpaper tab can reach
     * Install rather than stay on its unlock cards.
     */
    @Test
    fun previewShowsTheCatalogPreviewAndDetailsSetTheThemeUp() = inCatalog({ it.setInappItemPurchased(itemId = "neon_city", inappType = PremiumProduct.ThemeWallpaper) }) { activity ->
        val catalog = GlobalContext.get().get<FontCatalogSource>()
        // Takes only the catalog's first emission and searches every family's themes; it stays
        // null until that emission holds neon_city.
        val neonCity = { runBlocking { catalog.getAllFamilies().first() }.flatMap { it.themes }.firstOrNull { it.id == "neon_city" } }
        awaitUntil(activity) { neonCity() != null }

        val preview = { findFragment<ThemePreviewFragment>(activity) }
        // The replay cache is empty until the view model has emitted, and orEmpty also covers a
        // preview that is not there.
        val shown = { preview()?.getViewModel<ThemePreviewViewModel>()?.idFlow?.replayCache.orEmpty() }
        // Close leaves the preview; opened again, it shows the theme's catalog preview.
        activity.navController.navigate(ThemesGalleryFragmentDirections.OpenTheme("neon_city"))
        awaitUntil(activity) { preview()?.view != null }
        touch(preview()!!.requireView().findViewById(R.id.ivClose))
        // Null only once no fragment at any depth of the tree is a ThemePreviewFragment, since
        // findFragment also walks child managers.
        awaitUntil(activity) { preview() == null }
        assertNull(preview())
        activity.navController.navigate(ThemesGalleryFragmentDirections.OpenTheme("neon_city"))
        awaitUntil(activity) { preview()?.view != null && shown().isNotEmpty() }
        // Exactly one replayed value, equal to the catalog's previewUrl.
        assertEquals(listOf(neonCity()!!.previewUrl), shown())

        touch(preview()!!.requireView().findViewById(R.id.ivDetails))
        awaitUntil(activity) { findFragment<ThemeSetupFragment>(activity)?.view != null }
        assertEquals("neon_city", findFragment<ThemeSetupFragment>(activity)!!.requireArguments().getString("themeId"))
        // The setup opens on its wallpaper tab, which the helper starts from.
        installNeonCityWallpaperOnHomeScreen(activity)
    }
}
