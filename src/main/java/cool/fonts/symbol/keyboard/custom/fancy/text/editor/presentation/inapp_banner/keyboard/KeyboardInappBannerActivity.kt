/*
 * Shows a banner for one in-app item: reads the item type from the launching intent, picks the
 * matching id, and hosts a KeyboardInappBannerFragment with both. Without an id it logs an error
 * and closes.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.inapp_banner.keyboard

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.billing.InAppType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.setupInsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class KeyboardInappBannerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_keyboard_inapp_banner)

        // Get params
        val inappType = intent.extras?.getString("INAPP_TYPE") ?: ""
        // Only Font and Keyboard yield an id, from FONT_NAME or KEYBOARD_THEME_ID; any other or
        // missing type gives an empty one.
        val itemId = if (inappType == InAppType.Font.name) {
            intent.extras?.getString("FONT_NAME") ?: ""
        } else if (inappType == InAppType.Keyboard.name) {
            intent.extras?.getString("KEYBOARD_THEME_ID") ?: ""
        } else {
            ""
        }

        // Checked before any fragment is added, so nothing is shown.
        if (itemId.isEmpty()) {
            Timber.e("item id cannot be empty")
            finish()
            return
        }

        val fragment = KeyboardInappBannerFragment()
        // The type is passed on as its raw name string.
        fragment.arguments = bundleOf("itemId" to itemId, "inappType" to inappType)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // lifecycleScope cancels the 200 ms wait if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(200)
            setupInsets()
        }
    }

    companion object
}
