package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view for app icons: it keeps the image's aspect ratio inside its bounds, so adaptive and
 * legacy launcher icons show whole.
 */
class AdaptiveImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        scaleType = ScaleType.FIT_CENTER
        adjustViewBounds = true
    }
}
