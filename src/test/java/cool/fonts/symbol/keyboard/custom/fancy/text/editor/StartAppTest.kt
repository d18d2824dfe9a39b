package cool.fonts.symbol.keyboard.custom.fancy.text.editor

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.NavDestination
import app.dao.ContentDao
import com.google.android.vending.licensing.callback.StatusLicense
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.service.LatinIME
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The start: the launcher intent opens MainActivity in the real FontApplication. Writes the screen to
 * shot.png (system property shot.file) and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    @Test
    fun launcherIntentOpensMainActivityAndShowsTheFirstScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is FontApplication)
        startAndShow(System.getProperty("shot.file", "shot.png")) { activity, destination ->
            // A first run: with no fetched remote config the onboarding variant is the html one, so the splash
            // routes to the onboarding's html banner (Robolectric draws no web page: the shot shows its frame).
            assertEquals(R.id.garmeLixFragment, destination?.id)
            val page = activity.findViewById<WebView>(R.id.webView)
            println("page: " + shadowOf(page).lastLoadedUrl + " (assets/onboarding/index.html)")
            // The licence gate stays shut: the check runs and the licensing server's stand-in refuses, so the
            // app's content is never processed; nothing opens the Play Store unasked.
            assertEquals(StatusLicense.UNSIGNED, activity.mainViewModel.licenseStatus.value)
            assertNull(shadowOf(app).nextStartedActivity)
            assertFalse(activity.mainViewModel.isLicenseVerified)
        }
    }
}

/** Starts from the launcher intent, waits until the splash has routed, writes [shot], prints the texts, then checks. */
internal fun startAndShow(shot: String, check: (MainActivity, NavDestination?) -> Unit) {
    val app = RuntimeEnvironment.getApplication()
    val launch: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    // The screens run endless Compose animations: frames come only as the clock is moved on.
    ShadowChoreographer.setPaused(true)
    Robolectric.buildActivity(MainActivity::class.java, launch).setup().use { controller ->
        // The splash waits for background work (remote config, billing, the banner config): the clock and
        // real time both move on until it has routed.
        awaitUntil { controller.get().navController.currentDestination?.id != R.id.startNavigationFragment }
        val activity = controller.get()
        val root = activity.window.decorView
        // A frame's layout pass over the window as it stands now, before it is checked and drawn.
        root.measure(MeasureSpec.makeMeasureSpec(root.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(root.height, MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
        idleMainLooper()
        val destination = activity.navController.currentDestination
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        println("destination: ${destination?.label ?: destination?.id}")
        println("texts shown: $texts")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(shot).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        check(activity, destination)
    }
}

internal fun idleMainLooper() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

/**
 * Moves the clock and real time on until [condition] holds (background work such as the splash's runs
 * meanwhile), then once more unless [settle] is false; fails here when it still doesn't after 60 s.
 */
internal fun awaitUntil(settle: Boolean = true, condition: () -> Boolean) {
    // Bounded by real time, so a loaded machine's slower background work still gets there.
    val end = System.nanoTime() + Duration.ofSeconds(60).toNanos()
    while (true) {
        idleMainLooper()
        if (condition()) break
        if (System.nanoTime() > end) throw AssertionError("still unmet after 60 s")
        Thread.sleep(100)
    }
    if (settle) idleMainLooper()
}

/**
 * A later run ([laterRunWithKeyboardChosen]) started from the launcher: the splash waits for background work
 * (remote config, billing, the banner config) and routes to the main screen's tabs, where [body] goes on.
 */
internal fun inMainTabs(body: (MainActivity) -> Unit) {
    val app = RuntimeEnvironment.getApplication()
    laterRunWithKeyboardChosen()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    ShadowChoreographer.setPaused(true)
    Robolectric.buildActivity(MainActivity::class.java, launch).setup().use { controller ->
        val activity = controller.get()
        awaitUntil { activity.navController.currentDestination?.id == R.id.mainTabsContainerFragment }
        body(activity)
    }
}

/** A later run: the onboarding was shown (the app's settings store) and the keyboard is enabled and chosen. */
internal fun laterRunWithKeyboardChosen() {
    val app = RuntimeEnvironment.getApplication()
    runBlocking { GlobalContext.get().get<ContentDao>().setName() }
    val ime = InputMethodInfo(app.packageName, LatinIME::class.java.name, "Fonts", null)
    val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    shadowOf(imm).setInputMethodInfoList(listOf(ime))
    shadowOf(imm).setEnabledInputMethodInfoList(listOf(ime))
    Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ime.id)
}

internal fun collectTexts(view: View, out: MutableList<String>) {
    if (view.visibility != View.VISIBLE) return
    if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
    if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
}

/**
 * A user's tap on a phone-sized screen: lays [view]'s window out (the choreographer stays paused in the tests), then
 * touches the window at the view's centre (down, up) and lets the click run. A view with no size, hidden, or off the
 * window can't be touched: the test fails there.
 */
internal fun touch(view: View) {
    val root = view.rootView
    val metrics = view.resources.displayMetrics
    fun spec(laidOut: Int, wanted: Int?, screen: Int) = when {
        laidOut > 0 -> MeasureSpec.makeMeasureSpec(laidOut, MeasureSpec.EXACTLY)
        wanted == ViewGroup.LayoutParams.WRAP_CONTENT -> MeasureSpec.makeMeasureSpec(screen, MeasureSpec.AT_MOST)
        else -> MeasureSpec.makeMeasureSpec(screen, MeasureSpec.EXACTLY)
    }
    val params = root.layoutParams as? WindowManager.LayoutParams
    root.measure(spec(root.width, params?.width, metrics.widthPixels), spec(root.height, params?.height, metrics.heightPixels))
    root.layout(root.left, root.top, root.left + root.measuredWidth, root.top + root.measuredHeight)
    val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.toString())
    val shown = Rect()
    assertTrue("$name is shown on the screen to be touched", view.isShown && view.getGlobalVisibleRect(shown) && !shown.isEmpty)
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    assertTrue("$name's centre is on the screen", shown.contains(x.toInt(), y.toInt()))
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        MotionEvent.obtain(time, time, action, x, y, 0).also { root.dispatchTouchEvent(it); it.recycle() }
    }
    idleMainLooper()
}
