package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.view.preview

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

import keyboard.theme.preview.KeyPreviewView

/**
 * A preview key that shows an icon ([KeyItem.IconItem]); the theme's key text colour tints it.
 */
class IconKeyView(
    context: Context,
    scale_factor: Float
) : KeyPreviewView(context, scale_factor) {

    override fun createKeyView(context: Context): View {
        val imageView = AppCompatImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        imageView.setElevation(2f)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.gravity = Gravity.CENTER
        // The same raw pixel margins as TextKeyView, so icon and text keys line up.
        params.setMargins(5, 5, 5, 5)
        imageView.setLayoutParams(params)
        return imageView
    }

    override fun setKey(keyValue: KeyItem) {
        super.setKey(keyValue)
        if (keyValue is KeyItem.IconItem) {
            (keyView as? ImageView)?.setImageResource(keyValue.icon)
        }
    }

    override fun setTintColor(tint_color: Int) {
        (keyView as? ImageView)?.imageTintList = ColorStateList.valueOf(tint_color)
    }
}
