/*
 * A ConstraintLayout that inflates the tooltip layout into itself. It exposes title, description
 * and icon as properties that read and write the bound child views directly, so no state is kept
 * apart from the views.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.ViewKeyboardThemeTooltipBinding

class KeyboardThemeTooltipView(
    context: Context, attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val binding: ViewKeyboardThemeTooltipBinding

    init {
        // Inflating with this as the root attaches the layout's children to this view, so
        // bind(this) can find them.
        LayoutInflater.from(context).inflate(R.layout.view_keyboard_theme_tooltip, this)
        binding = ViewKeyboardThemeTooltipBinding.bind(this)
    }

    var title: CharSequence?
        get() = binding.tvTitle.text
        set(value) = run { binding.tvTitle.text = value }

    var description: CharSequence?
        get() = binding.tvDescription.text
        set(value) = run { binding.tvDescription.text = value }

    /**
     * Setting null clears the icon image.
     */
    var drawable: Drawable?
        get() = binding.ivIcon.drawable
        set(value) = run { binding.ivIcon.setImageDrawable(value) }
}
