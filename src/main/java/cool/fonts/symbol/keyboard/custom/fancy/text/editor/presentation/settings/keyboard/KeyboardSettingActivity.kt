/*
 * Hosts the keyboard settings screens: it shows a splash, lays out edge to edge, mounts a
 * navigation host for the keyboard settings graph on first creation and finishes on back.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard

import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.fragment.app.commit
import androidx.navigation.fragment.NavHostFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

class KeyboardSettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate, as the AndroidX splash library
        // requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        // Content draws behind the system bars, so child screens must apply window insets
        // themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_settings)

        // After a recreation the restored nav host keeps its back stack.
        if (savedInstanceState == null) {
            val navHost = NavHostFragment.create(R.xml.nav_graph_keyboard_settings)
            supportFragmentManager.commit {
                replace(R.id.fragment_container_view, navHost)
                setPrimaryNavigationFragment(navHost)
            }
        }
        onBackPressedDispatcher.addCallback(this) { finish() }
    }

    companion object
}
