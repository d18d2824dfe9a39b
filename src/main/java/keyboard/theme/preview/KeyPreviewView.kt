/*
 * Provides the base for one preview key: a FrameLayout weighted inside a horizontal LinearLayout
 * that wraps a single child created by the subclass. The background setters all act on that child.
 */
package keyboard.theme.preview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.ui.permission.dpToPxFloat
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.view.preview.KeyItem

abstract class KeyPreviewView(context: Context, weight: Float) : FrameLayout(context, null, 0) {

    var keyData: KeyItem? = null

    /**
     * Declared above the init block, so its null initializer runs before init assigns the created
     * view. Moving it below would reset it to null.
     */
    var keyView: View? = null

    abstract fun createKeyView(context: Context): View

    abstract fun setTintColor(color: Int)

    open fun getKey(): KeyItem? = keyData

    open fun setKey(keyValue: KeyItem) {
        keyData = keyValue
    }

    open fun setBgColor(color: Int) {
        val background = keyView?.background
        // This recolors only a GradientDrawable, so after a bitmap or another drawable is set,
        // only the invalidate has any effect.
        if (background is GradientDrawable) {
            background.setColor(ColorStateList.valueOf(color))
        }
        keyView?.invalidate()
    }

    open fun setBgDrawable(drawable: Drawable) {
        keyView?.background = drawable
    }

    open fun setBgBitmap(bgBitmap: Bitmap) {
        keyView?.background = BitmapDrawable(context.resources, bgBitmap)
    }

    open fun getBgBitmap() = (keyView?.background as? BitmapDrawable)?.bitmap

    open fun setRoundCornerValue(value: Float) {
        keyView?.let {
            // This replaces the whole background, dropping any color or bitmap set earlier.
            // Corners must therefore be set before the color.
            val gradientDrawable = GradientDrawable()
            gradientDrawable.cornerRadius = dpToPxFloat(value)
            it.background = gradientDrawable
        }
    }

    init {
        // A width of 0 with a weight means siblings share the row's width in proportion to their
        // weights.
        layoutParams = LinearLayout.LayoutParams(
            0,
            LayoutParams.MATCH_PARENT,
            weight
        )

        // createKeyView runs during base-class construction, before any subclass fields are
        // initialized. Implementations must not rely on their own properties.
        val mKeyView = createKeyView(context).also {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.cornerRadius = dpToPxFloat(5f)
            it.background = gradientDrawable
            keyView = it
        }
        addView(mKeyView)
    }

    companion object
}
