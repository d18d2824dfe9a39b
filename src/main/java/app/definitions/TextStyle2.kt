/*
 * Holds a text style as a span part, a paragraph part and an optional platform resource holder,
 * and builds new styles from partial sets of attributes. The mask constructor and the copy and
 * merge helpers share a bit mask in which a set bit means the matching argument is ignored: copy
 * keeps the old value, while the constructor and merge substitute an unspecified or null value.
 * Equality, hashing and toString all read through the three parts, while hasSameLayoutAs leaves
 * the holder out and hands span comparison to the span style.
 */
package app.definitions

import app.graphics.Color
import app.text.font.FontFamily
import app.text.font.FontWeight
import app.text.style.ColorStyle
import app.text.style.Hyphens
import app.text.style.LineBreak
import app.text.style.LineHeightStyle
import app.text.style.TextAlign
import app.text.style.TextDirection
import app.text.style.TextForegroundStyle
import app.unit.TextUnit
import com.applovin.impl.f60_2

/**
 * The holder sits beside the paragraph style; copy rebuilds the paragraph's platform style from
 * the chosen holder so that the two stay in step.
 */
class TextStyle(val spanStyle: SpanStyle, val paragraphStyle: ParagraphStyle, val platformStyle: ResourceHolder?) {

    /**
     * Derives the holder from the paragraph's own platform style and gives null when the paragraph
     * has none; merge relies on this to rebuild the holder from the merged paragraph.
     */
    constructor(spanStyle: SpanStyle, paragraphStyle: ParagraphStyle) : this(
        spanStyle,
        paragraphStyle,
        paragraphStyle.platformStyle?.let { ResourceHolder(it) }
    )

    /**
     * Builds a style from [fontSize] and [fontWeight] with every other attribute at its default.
     * Arguments whose bit is set in [defaultsMask] fall back to their defaults too.
     */
    constructor(fontSize: Long, fontWeight: FontWeight?, defaultsMask: Int) : this(
        SpanStyle(
            Color.Unspecified,
            if ((defaultsMask and 2) != 0) TextUnit.Unspecified else fontSize,
            if ((defaultsMask and 4) != 0) null else fontWeight,
            null,
            null,
            null,
            null,
            TextUnit.Unspecified,
            null,
            null,
            null,
            Color.Unspecified,
            null,
            null,
            null
        ),
        ParagraphStyle(0, 0, TextUnit.Unspecified, null, null, null, 0, 0, null),
        null
    )

    /**
     * Not stored separately; it reads through the span's foreground style on each access and is
     * used by toString.
     */
    val color: Long get() = spanStyle.textForegroundStyle.color

    fun hasSameLayoutAs(other: TextStyle): Boolean {
        // Reference equality skips all comparisons. Otherwise the paragraph styles must be equal
        // and the span styles must agree on layout, so a difference only in this style's own
        // holder field is not checked here.
        return this === other ||
                (paragraphStyle == other.paragraphStyle &&
                        spanStyle.hasSameLayoutAs(other.spanStyle))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextStyle) return false

        // All three parts must be equal, including the holder, so two styles that share a layout
        // can still be unequal.
        if (spanStyle != other.spanStyle) return false
        if (paragraphStyle != other.paragraphStyle) return false
        if (platformStyle != other.platformStyle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = spanStyle.hashCode()
        // Combines the same three fields that equals compares, with the usual factor of 31, so
        // equal styles hash alike; a field added to equals must be added here too.
        result = 31 * result + paragraphStyle.hashCode()
        // A null holder contributes 0 to the hash.
        result = 31 * result + (platformStyle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Labels follow a fixed order: span attributes first, then paragraph attributes, with
        // color, sizes, alignment, direction, line break and hyphens formatted through their
        // describe helpers.
        val builder = StringBuilder("TextStyle(color=")
        builder.append(Color.describe(color))
        builder.append(", brush=")
        val span = spanStyle
        builder.append(span.textForegroundStyle.brush)
        builder.append(", alpha=")
        builder.append(span.textForegroundStyle.alpha)
        builder.append(", fontSize=")
        builder.append(TextUnit.describe(span.fontSize))
        builder.append(", fontWeight=")
        builder.append(span.fontWeight)
        builder.append(", fontStyle=")
        builder.append(span.fontStyle)
        builder.append(", fontSynthesis=")
        builder.append(span.fontSynthesis)
        builder.append(", fontFamily=")
        builder.append(span.fontFamily)
        builder.append(", fontFeatureSettings=")
        builder.append(span.fontFeatureSettings)
        builder.append(", letterSpacing=")
        builder.append(TextUnit.describe(span.letterSpacing))
        builder.append(", baselineShift=")
        builder.append(span.baselineShift)
        builder.append(", textGeometricTransform=")
        builder.append(span.textGeometricTransform)
        builder.append(", localeList=")
        builder.append(span.localeList)
        builder.append(", background=")
        f60_2.b(span.background, ", textDecoration=", builder)
        builder.append(span.textDecoration).append(", shadow=").append(span.shadow).append(", drawStyle=")
            .append(span.drawStyle).append(", textAlign=")
        val paragraph = paragraphStyle
        // The platformStyle printed here is this style's holder, not the platform style stored in
        // the paragraph.
        return builder.append(TextAlign.describe(paragraph.textAlign)).append(", textDirection=")
            .append(TextDirection.describe(paragraph.textDirection))
            .append(", lineHeight=").append(TextUnit.describe(paragraph.lineHeight))
            .append(", textIndent=").append(paragraph.textIndent)
            .append(", platformStyle=").append(platformStyle)
            .append(", lineHeightStyle=").append(paragraph.lineHeightStyle)
            .append(", lineBreak=").append(LineBreak.describe(paragraph.lineBreak))
            .append(", hyphens=").append(Hyphens.describe(paragraph.hyphens))
            .append(", textMotion=").append(paragraph.textMotion)
            .append(')').toString()
    }

    companion object {
        @JvmField
        val Default = TextStyle(0L, null, 16777215)

        /**
         * Returns a copy of [style] with the given attributes. Arguments whose bit is set in
         * [defaultsMask] keep the value from [style].
         */
        @JvmStatic
        fun copy(
            style: TextStyle,
            fontSize: Long,
            fontWeight: FontWeight?,
            fontFamily: FontFamily?,
            letterSpacing: Long,
            lineHeight: Long,
            platformStyle: ResourceHolder?,
            lineHeightStyle: LineHeightStyle?,
            defaultsMask: Int
        ): TextStyle {
            // The color comes from the source style itself, so the foreground branch below
            // compares the style's color with its own foreground color.
            val color = style.spanStyle.textForegroundStyle.color
            // Example: a defaultsMask of 0x22 keeps fontSize (bit 2) and fontFamily (bit 0x20)
            // from the style but takes the fontWeight argument, because 0x22 and 4 is 0.
            val newFontSize = if ((defaultsMask and 2) != 0) style.spanStyle.fontSize else fontSize
            val newFontWeight = if ((defaultsMask and 4) != 0) style.spanStyle.fontWeight else fontWeight
            val span = style.spanStyle
            val newFontFamily = if ((defaultsMask and 0x20) != 0) span.fontFamily else fontFamily
            val newLetterSpacing = if ((defaultsMask and 0x80) != 0) span.letterSpacing else letterSpacing
            val paragraph = style.paragraphStyle
            val newLineHeight = if ((defaultsMask and 0x20000) != 0) paragraph.lineHeight else lineHeight
            // A set 0x80000 bit keeps the old holder; otherwise the argument replaces it, and a
            // null argument clears the platform style.
            val newPlatformStyle = if ((defaultsMask and 0x80000) != 0) style.platformStyle else platformStyle
            val newLineHeightStyle = if ((defaultsMask and 0x100000) != 0) paragraph.lineHeightStyle else lineHeightStyle
            // When Color.sameColor reports a match, the existing foreground object is reused;
            // otherwise color 16 maps to an unspecified foreground and any other color to a plain
            // ColorStyle.
            val foreground = if (Color.sameColor(color, span.textForegroundStyle.color)) {
                span.textForegroundStyle
            } else if (color != 16L) {
                ColorStyle(color)
            } else {
                TextForegroundStyle.Unspecified
            }
            // Attributes that copy does not take as arguments carry over unchanged from the source
            // span.
            val newSpanStyle = SpanStyle(
                foreground,
                newFontSize,
                newFontWeight,
                span.fontStyle,
                span.fontSynthesis,
                newFontFamily,
                span.fontFeatureSettings,
                newLetterSpacing,
                span.baselineShift,
                span.textGeometricTransform,
                span.localeList,
                span.background,
                span.textDecoration,
                span.shadow,
                span.drawStyle
            )
            val newParagraphStyle = ParagraphStyle(
                paragraph.textAlign,
                paragraph.textDirection,
                newLineHeight,
                paragraph.textIndent,
                newPlatformStyle?.paragraphStyle,
                newLineHeightStyle,
                paragraph.lineBreak,
                paragraph.hyphens,
                paragraph.textMotion
            )
            // Uses the primary constructor so the chosen holder is kept as it is instead of being
            // derived again.
            return TextStyle(newSpanStyle, newParagraphStyle, newPlatformStyle)
        }

        /**
         * Merges the given attributes into [style] and returns [style] itself when nothing
         * changed. Arguments whose bit is set in [defaultsMask] fall back to their defaults.
         */
        @JvmStatic
        fun merge(
            style: TextStyle,
            color: Long,
            fontSize: Long,
            fontWeight: FontWeight?,
            fontFamily: FontFamily?,
            letterSpacing: Long,
            textAlign: Int,
            lineHeight: Long,
            defaultsMask: Int
        ): TextStyle {
            // Unlike copy, a set bit here substitutes an unspecified or null value instead of
            // keeping the style's own value.
            val newFontSize = if ((defaultsMask and 2) != 0) TextUnit.Unspecified else fontSize
            val newFontWeight = if ((defaultsMask and 4) != 0) null else fontWeight
            val newFontFamily = if ((defaultsMask and 0x20) != 0) null else fontFamily
            val newLetterSpacing = if ((defaultsMask and 0x80) != 0) TextUnit.Unspecified else letterSpacing
            // Background is always passed as unspecified; this helper exposes no background
            // argument.
            val background = Color.Unspecified
            val newTextAlign = if ((defaultsMask and 0x8000) != 0) 0 else textAlign
            val newLineHeight = if ((defaultsMask and 0x20000) != 0) TextUnit.Unspecified else lineHeight
            // Attributes this helper does not expose are passed as null, NaN or unspecified values
            // in their fixed argument positions.
            val mergedSpanStyle = SpanStyles.merge(
                style.spanStyle,
                color,
                null,
                Float.NaN,
                newFontSize,
                newFontWeight,
                null,
                null,
                newFontFamily,
                null,
                newLetterSpacing,
                null,
                null,
                null,
                background,
                null,
                null,
                null
            )
            // Only text align and line height are merged; the remaining paragraph attributes are
            // passed as 0 or null.
            val mergedParagraphStyle = ParagraphStyles.merge(
                style.paragraphStyle,
                newTextAlign,
                0,
                newLineHeight,
                null,
                null,
                null,
                0,
                0,
                null
            )
            // Returns the input only when both merges hand back their own input instances; an
            // equal but new instance still produces a new TextStyle.
            if (style.spanStyle === mergedSpanStyle && style.paragraphStyle === mergedParagraphStyle) {
                return style
            }
            // The secondary constructor builds the holder from the merged paragraph, so the
            // original style's holder object is not carried over.
            return TextStyle(mergedSpanStyle, mergedParagraphStyle)
        }
    }
}
