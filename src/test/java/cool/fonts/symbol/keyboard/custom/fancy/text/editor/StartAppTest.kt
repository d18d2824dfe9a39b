package cool.fonts.symbol.keyboard.custom.fancy.text.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.vending.licensing.callback.StatusLicense
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
        val launch: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The screens run endless Compose animations: frames come only as the clock is moved on.
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(MainActivity::class.java, launch).setup().use { controller ->
            // The splash waits for background work (remote config, billing, the banner config): the clock and
            // real time both move on until it has routed.
            for (i in 0 until 60) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                if (controller.get().navController.currentDestination?.id != R.id.startNavigationFragment) break
                Thread.sleep(100)
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val activity = controller.get()
            val root = activity.window.decorView
            val destination = activity.navController.currentDestination
            // A first run: the splash routes to the onboarding (its html banner, or the native screens).
            assertTrue(destination?.id in setOf(R.id.garmeLixFragment, R.id.onboardingFragment))
            // The licence gate stays shut: the licensing server's stand-in refuses, so the app's content
            // is never processed.
            assertNotEquals(StatusLicense.SIGNED, activity.mainViewModel.licenseStatus.value)
            assertFalse(activity.mainViewModel.isLicenseVerified)
            val texts = mutableListOf<String>()
            collectTexts(root, texts)
            println("destination: ${destination?.label ?: destination?.id}")
            println("texts shown: $texts")
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(System.getProperty("shot.file", "shot.png")).outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
