package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Looper
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.appwidget.icon.IconWidgetProvider
import billing2.PremiumProduct
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.gallery.IconCoverGalleryFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.icon_maker.IconCoverMakerFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.clickRow
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.select_app.IconCoverSelectAppFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.CHROME
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.findFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.inCatalog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Icon covers: the gallery (its graph destination) lists "Line Icons", bought; its row opens the maker with the pack's
 * first cover (Chrome's); the user picks Chrome on the select-app screen, names the icon and Create pins the cover
 * for Chrome on the home screen.
 */
@RunWith(RobolectricTestRunner::class)
class IconCoverMakerTest {

    @Test
    fun coverMadeForPickedAppIsPinned() = inCatalog({ it.setInappItemPurchased(itemId = "line_icons", inappType = PremiumProduct.Icons) }) { activity ->
        val app = RuntimeEnvironment.getApplication()
        activity.navController.navigate(R.id.iconCoverGalleryFragment)
        val gallery = { findFragment<IconCoverGalleryFragment>(activity) }
        awaitUntil(activity) { gallery()?.viewModel?.categories?.value.orEmpty().any { it.data.id == "line_icons" } }
        val lineIcons = gallery()!!.viewModel.categories.value.first { it.data.id == "line_icons" }
        assertEquals(false, lineIcons.data.premium)
        clickRow(activity, gallery()!!.binding.rvIconCover, lineIcons) { it.itemView.performClick() }

        val maker = { findFragment<IconCoverMakerFragment>(activity)?.binding }
        awaitUntil(activity) { maker()?.ivIconCover?.drawable != null }

        maker()!!.tvNameApp.performClick()
        awaitUntil(activity) { findFragment<IconCoverSelectAppFragment>(activity)?.viewModel?.uiState?.value?.items.orEmpty().isNotEmpty() }
        val select = findFragment<IconCoverSelectAppFragment>(activity)!!
        val chrome = select.viewModel.uiState.value.items.first { it.appInfoModel.packageName == CHROME.packageName }
        clickRow(activity, select.binding.appsList, chrome) { it.itemView.performClick() }

        val picked = activity.getString(R.string.icon_cover_maker_reselect_hint_text)
        awaitUntil(activity) { maker()?.tvNameApp?.text?.toString() == picked && maker()?.aivIconApp?.drawable != null }
        maker()!!.etNameApp.setText("My camera")
        // The name reaches the view model once typing pauses (150 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        maker()!!.btnCreateIcon.performClick()

        val iconWidget = ComponentName(app, IconWidgetProvider::class.java)
        awaitUntil(activity) { AppWidgetManager.getInstance(app).getAppWidgetIds(iconWidget).isNotEmpty() }
        assertEquals(1, AppWidgetManager.getInstance(app).getAppWidgetIds(iconWidget).size)
        val pinned = shadowOf(app).broadcastIntents.last { it.action == "icons pinned result" }
        val arguments = pinned.getStringExtra("APP_WIDGET_ICON_RESULT_RECEIVER_EXTRA").orEmpty()
        assertTrue(arguments, "line_icons/chrome.png" in arguments && CHROME.packageName in arguments && "My camera" in arguments)
    }
}
