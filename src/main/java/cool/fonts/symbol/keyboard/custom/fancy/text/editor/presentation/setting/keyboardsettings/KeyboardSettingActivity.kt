/*
 * Hosts the keyboard settings screens: it installs the splash screen, fills fragment_container
 * with a NavHostFragment bound to the keyboard settings navigation graph, and finishes the
 * activity on back presses that reach its callback.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.setting.keyboardsettings

import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

class KeyboardSettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate runs.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_keyboard_settings)

        val args = Bundle()
        args.putInt("android-support-nav:fragment:graphId", R.xml.keyboard_settings_nav_graph)
        // Only on first creation: after recreation the fragment manager restores the nav host
        // itself, so adding another here would put a second one in the container.
        if (savedInstanceState == null) {
            val navHost = NavHostFragment()
            navHost.arguments = args
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, navHost, null)
            transaction.setPrimaryNavigationFragment(navHost)
            transaction.commit()
        }

        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    companion object
}
