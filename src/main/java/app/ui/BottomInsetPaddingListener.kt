/*
 * Sets the banner's bottom container padding to the navigation bar inset each time insets arrive,
 * then returns the insets unchanged for later consumers.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import insets.InsetsCallback
import app.databinding.StepBannerBinding

class BottomInsetPaddingListener(private val holder: StepBannerBinding) : InsetsCallback {

    override fun invoke(view: View, insets: WindowInsetsCompat, padding: Rect): WindowInsetsCompat {
        // Without a bottom container in this binding, no padding changes but the insets are still
        // returned.
        holder.bottomContainer?.apply {
            // 2 is the navigation bars inset type
            val bottomNavigationBarInset = insets.getInsets(2).bottom
            updatePadding(bottom = bottomNavigationBarInset)
        }
        return insets
    }

}
