/*
 * Slides each ViewPager2 page's preview widget sideways inside its ConstraintLayout as the page
 * scrolls, shifting its horizontal bias with the page offset.
 */
package app.theme.widgetsize

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import kotlin.math.absoluteValue

class WidgetPageTransformer: ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val widget: View = page.findViewById(R.id.widgetPreview)

        // The preview's parent must be a ConstraintLayout, or this cast throws.
        val params = widget.layoutParams as ConstraintLayout.LayoutParams

        // Bias moves half as far as the page and is capped: position -0.4 gives 0.7, 0.6 gives
        // 0.2, and a position of 1 or more in either direction pins it to 1 or 0.
        params.horizontalBias = when {
            position < 0.0f -> {
                val offset = (position.absoluteValue / 2f).coerceAtMost(0.5f)
                0.5f + offset
            }

            position > 0.0f -> {
                val offset = (position / 2f).coerceAtMost(0.5f)
                0.5f - offset
            }

            else -> {
                0.5f
            }
        }

        // Reassigning the params requests a new layout so the bias takes effect.
        widget.layoutParams = params
    }
}
