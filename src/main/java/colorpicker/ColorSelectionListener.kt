/*
 * Forwards a radio-group selection to the color selector view: the checked button's tag, if it is
 * a ThemeColor, goes to the view's colorListener.
 */
package colorpicker

import android.view.View
import android.widget.RadioGroup
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.view.color_selector.KeyboardThemeColorSelectorView

class ColorSelectionListener(
    val colorSelectorView: KeyboardThemeColorSelectorView,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(
        group: RadioGroup,
        checkedId: Int,
    ) {
        // A cleared group passes -1, which finds no view; untagged buttons are ignored too.
        val themeColor = group.findViewById<View>(checkedId)?.tag as? ThemeColor
        if (themeColor != null) {
            colorSelectorView.colorListener?.invoke(themeColor)
        }
    }
}
