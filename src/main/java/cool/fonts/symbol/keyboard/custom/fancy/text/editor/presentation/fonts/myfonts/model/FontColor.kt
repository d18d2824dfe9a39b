package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.myfonts.model

import androidx.annotation.ColorRes
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/** The colours a user font can be drawn in; their order is the order of ColorSelectorView's swatches. */
enum class FontColor(@ColorRes val color: Int) {
    BLACK(R.color.font_color_black),
    WHITE(R.color.font_color_white),
    RED(R.color.font_color_red),
    ORANGE(R.color.font_color_orange),
    YELLOW(R.color.font_color_yellow),
    GREEN(R.color.font_color_green),
    BLUE(R.color.font_color_blue),
    PURPLE(R.color.font_color_purple),
}
