package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.appwidget.icon.IconWidgetProvider
import billing2.PremiumProduct
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.gallery.IconCoverGalleryFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.icon_maker.IconCoverMakerFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.clickRow
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.select_app.IconCoverSelectAppFragment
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
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * Icon covers: the gallery (its graph destination) lists "Line Icons", bought; its row opens the maker with the pack's
 * first cover (Chrome's); the user picks Telegram on the select-app screen, names the icon and Create pins the cover
 * for Telegram on the home screen: the widget shows the name and its tap opens Telegram.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IconCoverMakerTest {

    @Test
    fun coverMadeForPickedAppIsPinned() = inCatalog({ it.setInappItemPurchased(itemId = "line_icons", inappType = PremiumProduct.Icons) }) { activity ->
        val app = RuntimeEnvironment.getApplication()
        // The phone's package manager knows the app's own icon (the icon widget takes its size).
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, app.packageManager.defaultActivityIcon)
        shadowOf(app.packageManager).addActivityIfNotPresent(TELEGRAM)
        shadowOf(app.packageManager).addIntentFilterForActivity(TELEGRAM, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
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
        val telegram = select.viewModel.uiState.value.items.first { it.appInfoModel.packageName == TELEGRAM.packageName }
        clickRow(activity, select.binding.appsList, telegram) { it.itemView.performClick() }

        val picked = activity.getString(R.string.icon_cover_maker_reselect_hint_text)
        awaitUntil(activity) { maker()?.tvNameApp?.text?.toString() == picked && maker()?.aivIconApp?.drawable != null }
        maker()!!.etNameApp.setText("My camera")
        // The name reaches the view model once typing pauses (150 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        maker()!!.btnCreateIcon.performClick()

        val iconWidget = ComponentName(app, IconWidgetProvider::class.java)
        val widgets = AppWidgetManager.getInstance(app)
        awaitUntil(activity) { widgets.getAppWidgetIds(iconWidget).isNotEmpty() }
        assertEquals(1, widgets.getAppWidgetIds(iconWidget).size)
        val pinned = shadowOf(app).broadcastIntents.last { it.action == "icons pinned result" }
        val arguments = pinned.getStringExtra("APP_WIDGET_ICON_RESULT_RECEIVER_EXTRA").orEmpty()
        assertTrue(arguments, "line_icons/chrome.png" in arguments && TELEGRAM.packageName in arguments && "My camera" in arguments)

        // The launcher's answer carries the new widget's id (filled into the app's callback): the widget is stored and
        // drawn with its name, and its tap opens the picked app.
        val appWidgetId = widgets.getAppWidgetIds(iconWidget).single()
        val widget = { shadowOf(widgets).getViewFor(appWidgetId) }
        awaitUntil(activity) { widget()?.findViewById<TextView>(R.id.text_label)?.text?.toString() == "My camera" }
        assertEquals("My camera", widget()?.findViewById<TextView>(R.id.text_label)?.text?.toString())
        shadowOf(app).clearNextStartedActivities()
        widget()!!.findViewById<ImageView>(R.id.icon).performClick()
        assertEquals(TELEGRAM, shadowOf(app).nextStartedActivity?.component)

        // The maker keeps the pick: the select-app screen opens again with Telegram chosen.
        maker()!!.tvNameApp.performClick()
        awaitUntil(activity) { findFragment<IconCoverSelectAppFragment>(activity)?.viewModel?.uiState?.value?.items.orEmpty().isNotEmpty() }
        val chosen = findFragment<IconCoverSelectAppFragment>(activity)!!.viewModel.uiState.value.items.filter { it.isSelected }
        assertEquals(listOf(TELEGRAM.packageName), chosen.map { it.appInfoModel.packageName })
    }
}

private val TELEGRAM = ComponentName("org.telegram.messenger", "org.telegram.ui.LaunchActivity")
