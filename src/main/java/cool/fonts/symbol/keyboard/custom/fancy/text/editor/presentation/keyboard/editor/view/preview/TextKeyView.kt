/*
 * Shows a key preview as centered text: the base preview class gets a TextView from createKeyView,
 * and setKey and setTintColor then set that text's content, size and color.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.view.preview

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import keyboard.theme.preview.KeyPreviewView

class TextKeyView(
    context: Context,
    scale_factor: Float
) : KeyPreviewView(context, scale_factor) {

    override fun createKeyView(context: Context): View {
        val textView = TextView(context)
        // getDimension returns pixels, so COMPLEX_UNIT_PX applies the size without scaling it by
        // density again.
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            getResources().getDimension(cool.fonts.symbol.keyboard.custom.fancy.text.editor.R.dimen.key_textSize)
        )
        textView.setGravity(Gravity.CENTER)
        textView.setElevation(2f)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.gravity = Gravity.CENTER
        // These margins are raw pixels, not dp.
        params.setMargins(5, 5, 5, 5)
        textView.setLayoutParams(params)
        return textView
    }

    override fun setKey(keyValue: KeyItem) {
        super.setKey(keyValue)
        if (keyValue is KeyItem.LabelItem) {
            (keyView as? TextView)?.text = keyValue.label
            // Only the exact label "<English>" switches to a fixed 12dip size; other labels leave
            // the size unchanged.
            if (keyValue.label == "<English>") {
                (keyView as? TextView)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            }
        }
    }

    /**
     * Only the text color is tinted; if keyView is not a TextView, the safe cast makes this do
     * nothing.
     */
    override fun setTintColor(tint_color: Int) {
        (keyView as? TextView)?.setTextColor(tint_color)
    }
}
