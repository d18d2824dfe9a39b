package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.dao.ContentDao
import app.dialog2.RatingDialogFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.service.LatinIME
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * A later run (onboarding shown) with the keyboard not enabled: the main screen's app flow opens the
 * keyboard setup tutorial, its "Enable keyboard" button opens Android's input-method settings, and once the
 * keyboard is enabled and chosen there, the tutorial goes on to the test chat. The chat's Send shows only for
 * typed text; its close leaves the tutorial for the main screen. That return from the settings is the third
 * (two counted before), so the rating prompt is asked for over the tutorial: once, however often the store
 * is written after.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class SetupKeyboardTest {

    @Test
    fun tutorialEnablesTheKeyboardAndGoesOnToTheTestChat() {
        val app = RuntimeEnvironment.getApplication()
        // A later run: the onboarding was shown, as the app's settings store records it.
        val store = GlobalContext.get().get<ContentDao>()
        runBlocking { store.setName(); store.increaseRestartCount(); store.increaseRestartCount() }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // As on Android, the main thread runs what the app's start-up queued before the activity's launch.
        shadowOf(Looper.getMainLooper()).idle()
        // The screens run endless Compose animations: frames come only as the clock is moved on.
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(MainActivity::class.java, launch).setup().use { controller ->
            val activity = controller.get()
            awaitUntil { activity.navController.currentDestination?.id == R.id.setupKeyboardFragment }
            assertEquals(R.id.setupKeyboardFragment, activity.navController.currentDestination?.id)
            // What the screen launched by itself on opening is set aside: the button's own launch is checked.
            while (shadowOf(app).nextStartedActivity != null) Unit

            val button = findNode(activity.window.decorView) { node ->
                node.config.getOrNull(SemanticsActions.OnClick) != null &&
                    node.texts().any { it == app.getString(R.string.tutorial_step_enable_keyboard) }
            }
            assertNotNull("the tutorial shows the Enable keyboard button", button)
            button!!.config[SemanticsActions.OnClick].action!!.invoke()
            awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
            assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(app).nextStartedActivity?.action)

            // In the settings the user enables the keyboard and chooses it, then comes back to the tutorial.
            val ime = InputMethodInfo(app.packageName, LatinIME::class.java.name, "Fonts", null)
            val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            shadowOf(imm).setInputMethodInfoList(listOf(ime))
            shadowOf(imm).setEnabledInputMethodInfoList(listOf(ime))
            Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ime.id)
            controller.pause().stop().restart().resume()
            awaitUntil { activity.navController.currentDestination?.id == R.id.keyboardUserTestChatFragment }
            assertEquals(R.id.keyboardUserTestChatFragment, activity.navController.currentDestination?.id)

            val send = activity.findViewById<View>(R.id.tvSend)
            assertEquals("no Send before anything is typed", View.GONE, send.visibility)
            activity.findViewById<EditText>(R.id.evUserText).setText("Hi")
            assertEquals(View.VISIBLE, send.visibility)
            touch(send)
            val messages = activity.findViewById<RecyclerView>(R.id.rvMessages)
            awaitUntil { messages.adapter?.itemCount == 5 }
            assertEquals("the typed message joins the chat's four", 5, messages.adapter?.itemCount)
            assertEquals("sent: the field is empty, Send hides", View.GONE, send.visibility)

            touch(activity.findViewById<View>(R.id.ivClose))
            awaitUntil { activity.navController.currentDestination?.id == R.id.mainTabsContainerFragment }
            assertEquals(R.id.mainTabsContainerFragment, activity.navController.currentDestination?.id)
            val dialogs = activity.supportFragmentManager.fragments.filterIsInstance<RatingDialogFragment>()
            assertEquals("one rating prompt", 1, dialogs.size)
        }
    }

    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }) + children.flatMap { it.texts() }

    private fun findNode(view: View, match: (SemanticsNode) -> Boolean): SemanticsNode? {
        if (view is ViewRootForTest) return findNode(view.semanticsOwner.unmergedRootSemanticsNode, match)
        if (view is ViewGroup) for (i in 0 until view.childCount) findNode(view.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun findNode(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (match(node)) node else node.children.firstNotNullOfOrNull { findNode(it, match) }
}
