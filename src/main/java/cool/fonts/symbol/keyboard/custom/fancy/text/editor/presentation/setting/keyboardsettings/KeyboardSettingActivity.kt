package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.setting.keyboardsettings

import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import n1.c_2
import n1.e_2

class KeyboardSettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        (if (Build.VERSION.SDK_INT >= 31) c_2(this) else e_2(this)).a()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_keyboard_settings)

        val args = Bundle()
        // The nav host reads its graph from this argument key, so no XML attribute is needed.
        args.putInt("android-support-nav:fragment:graphId", R.navigation.keyboard_settings_nav_graph)
        val navHost = NavHostFragment()
        navHost.arguments = args
        val transaction = supportFragmentManager.beginTransaction()
        transaction.e(R.id.fragment_container, navHost, null)
        transaction.l(navHost)
        transaction.commit()

        // Back always finishes the activity instead of popping the nav back stack.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    companion object
}
