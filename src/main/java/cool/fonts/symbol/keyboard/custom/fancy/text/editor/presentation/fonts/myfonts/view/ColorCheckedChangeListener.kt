package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.myfonts.view

import android.widget.RadioGroup
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.myfonts.model.FontColor

/**
 * Hands the checked swatch of ColorSelectorView's group to its colour listener: the child at index
 * i (i >= 1) stands for FontColor entry i - 1, as the swatches were drawn.
 */
class ColorCheckedChangeListener(private val view: ColorSelectorView) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val checked = group.findViewById<android.view.View>(checkedId) ?: return
        val color = FontColor.values().getOrNull(group.indexOfChild(checked) - 1) ?: return
        view.colorListener?.invoke(color)
    }
}
