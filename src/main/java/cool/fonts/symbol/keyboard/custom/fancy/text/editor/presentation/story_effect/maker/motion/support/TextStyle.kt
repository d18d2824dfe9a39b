package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.support

import android.text.Layout

/**
 * How a TextLayer's text is drawn: [size] in px, [letterSpacing] in ems, [lineSpacing] as a
 * multiplier of the line height.
 */
data class TextStyle(
    val color: Int,
    val fontName: String,
    val size: Float,
    val letterSpacing: Float,
    val lineSpacing: Float,
    val alignment: Layout.Alignment,
)
