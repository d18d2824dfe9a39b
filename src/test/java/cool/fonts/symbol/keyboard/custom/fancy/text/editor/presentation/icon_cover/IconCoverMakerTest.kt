package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.appwidget.icon.IconWidgetProvider
import billing2.PremiumProduct
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.gallery.IconCoverGalleryFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.gallery.adapter.IconCoverViewHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.icon_maker.IconCoverMakerFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.clickRow
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.select_app.IconCoverSelectAppFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.findFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.inCatalog
import drawable.provider.DrawableProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.time.Duration
import kotlin.coroutines.Continuation

/**
 * Icon covers: the gallery (its graph destination) lists "Line Icons", bought, with its covers' images; a touch on its
 * first cover opens the maker with Chrome's cover; the user picks Telegram on the select-app screen, names the icon and
 * Create pins the cover for Telegram on the home screen: the widget shows the name and its tap opens Telegram. Back
 * from the maker, the gallery shows the covers again. The images are held in memory, so a load the list's layout starts
 * ends at once, inside that layout.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = [IconsHeldInMemory::class], instrumentedPackages = ["drawable.provider"])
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
        val row = { gallery()?.run { binding.rvIconCover.findViewHolderForAdapterPosition(viewModel.categories.value.indexOfFirst { it.data.id == "line_icons" }) as? IconCoverViewHolder } }
        val covers = { row()?.itemView?.findViewById<LinearLayout>(R.id.llIcons)?.children?.map { it as ImageView }?.toList().orEmpty() }
        val coversShown = { covers().isNotEmpty() && covers().all { it.drawable != null } }
        awaitUntil(activity, coversShown)
        assertTrue("the gallery shows Line Icons' covers", coversShown())
        assertEquals(false, row()!!.item!!.data.premium)
        touch(covers().first())

        val maker = { findFragment<IconCoverMakerFragment>(activity)?.binding }
        awaitUntil(activity) { maker()?.ivIconCover?.drawable != null }

        touch(maker()!!.tvNameApp)
        awaitUntil(activity) { findFragment<IconCoverSelectAppFragment>(activity)?.viewModel?.uiState?.value?.items.orEmpty().isNotEmpty() }
        val select = findFragment<IconCoverSelectAppFragment>(activity)!!
        val telegram = select.viewModel.uiState.value.items.first { it.appInfoModel.packageName == TELEGRAM.packageName }
        clickRow(activity, select.binding.appsList, telegram) { it.itemView.performClick() }

        val picked = activity.getString(R.string.icon_cover_maker_reselect_hint_text)
        awaitUntil(activity) { maker()?.tvNameApp?.text?.toString() == picked && maker()?.aivIconApp?.drawable != null }
        touch(maker()!!.aivEditNameApp)
        assertTrue(maker()!!.etNameApp.hasFocus())
        maker()!!.etNameApp.setText("Camera")
        touch(maker()!!.ivClear)
        assertEquals("", maker()!!.etNameApp.text.toString())
        maker()!!.etNameApp.setText("My camera")
        // The name reaches the view model once typing pauses (150 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        touch(maker()!!.btnCreateIcon)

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
        touch(maker()!!.tvNameApp)
        awaitUntil(activity) { findFragment<IconCoverSelectAppFragment>(activity)?.viewModel?.uiState?.value?.items.orEmpty().isNotEmpty() }
        val chosen = findFragment<IconCoverSelectAppFragment>(activity)!!.viewModel.uiState.value.items.filter { it.isSelected }
        assertEquals(listOf(TELEGRAM.packageName), chosen.map { it.appInfoModel.packageName })

        // Back to the maker, and from the maker (its toolbar's back button) to the gallery: its list shows the covers.
        activity.onBackPressedDispatcher.onBackPressed()
        awaitUntil(activity) { maker()?.toolbar?.isShown == true }
        touch(maker()!!.toolbar.children.first { it is ImageButton })
        awaitUntil(activity, coversShown)
        assertTrue("back from the maker, the gallery shows Line Icons' covers", coversShown())
    }
}

/** Icon images held in memory (as the image loader's cache holds those fetched before): a load ends at once. */
@Implements(DrawableProvider::class)
class IconsHeldInMemory {
    @Implementation
    fun provide(@Suppress("UNUSED_PARAMETER") continuation: Continuation<Drawable>): Any =
        BitmapDrawable(RuntimeEnvironment.getApplication().resources, Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF1B73EA.toInt()) })
}

private val TELEGRAM = ComponentName("org.telegram.messenger", "org.telegram.ui.LaunchActivity")
