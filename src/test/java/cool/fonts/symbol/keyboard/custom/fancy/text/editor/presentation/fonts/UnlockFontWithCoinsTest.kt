package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.view.isVisible
import app.state.RequestSource
import app.state.ScreenController
import billing2.PremiumProduct
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * A locked font's unlock-with-coins card. With too few coins it opens the get-coins screen and spends
 * nothing; its watch video finds no ad (no fill) and tells so; the coins that screen grants (daily gift, rate us,
 * share), its balance shown, then pay the font's price, and the font unlocks. Its rows are touched as a user does, and
 * the list starts below its top bar with each price and amount whole on one line.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
// Text is measured as on a device, so the buttons' sizes and their texts' lines are real.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UnlockFontWithCoinsTest {

    @Test
    fun coinsFromTheGetCoinsScreenUnlockALockedFont() = onFontsTabWithFont("Script") { controller, tab ->
        val app = RuntimeEnvironment.getApplication()
        val activity = controller.get()
        val coins = GlobalContext.get().get<ScreenController>()
        val price = runBlocking { coins.getFontsCoinsValue() }
        val rewards = runBlocking { coins.getRewards() }
        awaitUntil { tab.binding.inputLayout.lockedFontGroup.isVisible && coins.getBalanceFlow().value!! >= 0 }
        assertTrue("the locked font shows its unlock cards", tab.binding.inputLayout.lockedFontGroup.isVisible)
        assertEquals(price.toString(), tab.binding.inputLayout.filterLabel.text.toString())
        val start = coins.getBalanceFlow().value!!
        assertTrue("the first-run balance ($start) is short of the price ($price)", start < price)

        touch(tab.binding.inputLayout.unlockWithCoinsCard)
        awaitUntil { activity.navController.currentDestination?.id == R.id.getCoinsFragment }
        assertEquals(R.id.getCoinsFragment, activity.navController.currentDestination?.id)
        assertEquals(start, coins.getBalanceFlow().value)

        // The list's first title lies below the top bar, and the packs' prices shown stand whole, each on one line.
        val bonus = app.getString(R.string.screen_get_coins_section_bonus_title).uppercase()
        val title = { textNode(activity.window.decorView, bonus) }
        awaitUntil { title() != null && buttons(activity.window.decorView).size > 1 }
        val bar = generateSequence(textNode(activity.window.decorView, start.toString())) { it.parent }
            .first { it.config.getOrNull(SemanticsProperties.IsTraversalGroup) == true }
        assertTrue("'$bonus' (${title()!!.boundsInRoot}) lies below the top bar (${bar.boundsInRoot})", title()!!.boundsInRoot.top >= bar.boundsInRoot.bottom)
        buttons(activity.window.decorView).forEach { assertWhole(it) }

        // The get-coins screen: watch video finds no ad, the user is told so and the screen is idle again.
        clickText(activity.window.decorView, app.getString(R.string.screen_get_coins_section_free_watch_video))
        val noAds = app.getString(R.string.app_error_no_ads_dialog_unlock_unicode_fonts_for_video_description)
        val alert = { ShadowDialog.getLatestDialog() as? AlertDialog }
        awaitUntil { alert()?.isShowing == true }
        assertEquals(noAds, alert()?.findViewById<TextView>(android.R.id.message)?.text?.toString())
        alert()!!.dismiss()
        // Its daily gift, then rate us (the store opens; the reward comes on return).
        clickText(activity.window.decorView, app.getString(R.string.screen_get_coins_section_free_daily_gift))
        awaitUntil { coins.getBalanceFlow().value == start + rewards.getValue("DailyGift") }
        // The screen's top bar shows the balance.
        val balance = (start + rewards.getValue("DailyGift")).toString()
        awaitUntil { textNode(activity.window.decorView, balance) != null }
        assertTrue("the get-coins screen shows the balance $balance", textNode(activity.window.decorView, balance) != null)
        // The claimed gift's countdown stands whole too.
        buttons(activity.window.decorView).forEach { assertWhole(it) }
        clickText(activity.window.decorView, app.getString(R.string.screen_get_coins_section_free_rate_us))
        awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("com.android.vending", shadowOf(app).nextStartedActivity?.`package`)
        controller.pause().stop().restart().resume()
        val rated = start + rewards.getValue("DailyGift") + rewards.getValue("RateUs")
        awaitUntil { coins.getBalanceFlow().value == rated }
        assertEquals(rated, coins.getBalanceFlow().value)
        // Share: the chooser opens for a result, and the return from it credits the share reward.
        clickText(activity.window.decorView, app.getString(R.string.screen_get_coins_section_free_share))
        awaitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val share = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, share.intent.action)
        shadowOf(activity).receiveResult(share.intent, Activity.RESULT_OK, null)
        val earned = rated + rewards.getValue("Share")
        awaitUntil { coins.getBalanceFlow().value == earned }
        assertEquals(earned, coins.getBalanceFlow().value)

        activity.onBackPressedDispatcher.onBackPressed()
        awaitUntil { fontsTab(activity)?.binding?.inputLayout?.lockedFontGroup?.isVisible == true }
        touch(fontsTab(activity)!!.binding.inputLayout.unlockWithCoinsCard)
        awaitUntil { coins.getBalanceFlow().value == earned - price && fontsTab(activity)?.binding?.inputLayout?.lockedFontGroup?.isVisible == false }
        assertEquals(earned - price, coins.getBalanceFlow().value)
        assertFalse("the font is unlocked", fontsTab(activity)!!.binding.inputLayout.lockedFontGroup.isVisible)
        assertTrue(runBlocking { GlobalContext.get().get<RequestSource>().isPurchased("Script", PremiumProduct.Font) })
    }

    /** Touches the button in the get-coins list's row titled [title], scrolling the list until the row is shown. */
    private fun clickText(view: View, title: String) {
        var label: SemanticsNode? = null
        var shownAt: Rect? = null
        var index = 0
        // No settling after the row is found: rows move as the screen's state changes (the claimed daily gift's), so
        // the row is touched once it stands where the round before found it, not while the list animates it.
        awaitUntil(settle = false) {
            // A row composed below the screen's edge has empty bounds: not shown yet.
            label = nodes(view).firstOrNull { n -> !n.boundsInRoot.isEmpty && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } }
            // To each row of the list in turn, round again, as rows may come in while the screen's state loads.
            val list = nodes(view).firstOrNull { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            val rows = list?.config?.getOrNull(SemanticsProperties.CollectionInfo)?.rowCount ?: 0
            if (label == null && rows > 0) list!!.config[SemanticsActions.ScrollToIndex].action!!.invoke(index++ % rows)
            (label != null && label!!.boundsInRoot == shownAt).also { shownAt = label?.boundsInRoot }
        }
        assertTrue("the screen shows '$title'", label != null)
        val row = label!!.boundsInRoot
        val button = nodes(view).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .filter { it.boundsInRoot.top < row.bottom && it.boundsInRoot.bottom > row.top }
            .minBy { it.boundsInRoot.width * it.boundsInRoot.height }
        assertWhole(button)
        val at = button.boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, at.x, at.y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** The first node on the screen whose text is [text], or null. */
    private fun textNode(view: View, text: String) =
        nodes(view).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    /** The shown buttons that hold a text: the list's price and amount buttons. */
    private fun buttons(view: View) = nodes(view).filter { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && !n.boundsInRoot.isEmpty && n.children.any { it.config.getOrNull(SemanticsProperties.Text) != null }
    }

    /** The text of [button], where laid out, stands whole in the button: on one line, its height not cut. */
    private fun assertWhole(button: SemanticsNode) = button.children.forEach { text ->
        val layout = mutableListOf<TextLayoutResult>()
        if (text.config.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(layout) != true) return@forEach
        assertTrue("'${layout[0].layoutInput.text}' stands whole on one line", layout[0].lineCount == 1 && !layout[0].didOverflowHeight)
    }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> flatten(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { flatten(it) }
}
