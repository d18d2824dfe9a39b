/*
 * Loads a fixed list of icons once, from the application context, and serves them by resource id.
 * Each icon is mutated so that bounds or tint set while drawing stay private to this cache.
 */
package app.keyboard.text2

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import app.keyboard.presentation.DrawableProvider

class IconDrawableCache(context: Context) : DrawableProvider() {
    val drawables: Array<Drawable?>

    companion object {
        // The index of an id in this list is the index of its drawable in drawables.
        val iconResIds = intArrayOf(
            R.drawable.ic_arrow_right_alt,
            R.drawable.ic_backspace,
            R.drawable.ic_done,
            R.drawable.ic_keyboard_shift,
            R.drawable.ic_keyboard_caps,
            R.drawable.ic_keyboard_capslock,
            R.drawable.ic_keyboard_return,
            R.drawable.ic_language,
            R.drawable.ic_keyboard_search,
            R.drawable.ic_send,
            R.drawable.ic_sentiment_satisfied,
            R.drawable.ic_space_bar
        )
    }

    init {
        drawables = arrayOfNulls(iconResIds.size)
        for (i in iconResIds.indices) {
            drawables[i] = ContextCompat.getDrawable(
                context.applicationContext, iconResIds[i]
            )?.mutate()
        }
    }

    override fun getIcon(i: Int): Drawable? {
        // An id that is not in the list gives index -1, so the lookup returns null, as it also
        // does for an icon that failed to load.
        return drawables.getOrNull(
            iconResIds.indexOf(i)
        )
    }
}
