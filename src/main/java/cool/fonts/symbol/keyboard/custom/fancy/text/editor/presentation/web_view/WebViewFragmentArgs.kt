package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.web_view

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the web view: the title shown in its toolbar (a string resource, toolbar_title)
 * and the page it opens (link_open), as the support and privacy screens pass them.
 */
data class WebViewFragmentArgs(
    val titleRes: Int,
    val url: String,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("toolbar_title", this.titleRes)
        result.putString("link_open", this.url)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("toolbar_title")) {
                throw IllegalArgumentException("Required argument \"toolbar_title\" is missing and does not have an android:defaultValue")
            }
            val url: String = bundle.getString("link_open")
                ?: throw IllegalArgumentException("Required argument \"link_open\" is missing or null.")
            return WebViewFragmentArgs(bundle.getInt("toolbar_title"), url)
        }
    }
}
