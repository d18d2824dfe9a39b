/*
 * Turns a style whose attributes may be unset into one in which each span and paragraph attribute
 * has a concrete value, using library defaults and the given layout direction. Span attributes are
 * filled first, and the locale list comes from a shared cache of the platform's default locales.
 * Paragraph attributes follow, with text direction resolved against the layout direction. Platform
 * style, line height style and the style's holder pass through unchanged.
 */
package app.definitions

import android.os.LocaleList
import app.graphics.Shadow
import app.graphics.drawscope.Fill
import app.text.font.FontFamily
import app.text.font.FontStyle
import app.text.font.FontSynthesis
import app.text.font.FontWeight
import app.text.intl.PlatformLocales
import app.text.intl.TextLocale
import app.text.intl.TextLocaleList
import app.text.style.BaselineShift
import app.text.style.LineBreak
import app.text.style.TextDecoration
import app.text.style.TextGeometricTransform
import app.text.style.TextIndent
import app.text.style.TextMotion
import app.unit.LayoutDirection

object TextStyleResolver {
    @JvmStatic
    fun resolve(style: TextStyle, layoutDirection: LayoutDirection): TextStyle {
        val spanStyle = style.spanStyle
        val foreground = spanStyle.textForegroundStyle.takeOrElse(DefaultForegroundProvider())
        // A text unit without unit type bits is unspecified and falls back to its default.
        val fontSize = if ((spanStyle.fontSize and 0xff00000000L) == 0L) SpanStyles.defaultFontSize else spanStyle.fontSize
        val fontWeight = spanStyle.fontWeight ?: FontWeight.Default
        // A missing font style becomes value 0 and missing synthesis becomes 65535; styles that
        // are present are rewrapped from their value.
        val fontStyle = FontStyle(spanStyle.fontStyle?.value ?: 0)
        val fontSynthesis = FontSynthesis(spanStyle.fontSynthesis?.value ?: 65535)
        val fontFamily = spanStyle.fontFamily ?: FontFamily.Default
        val fontFeatureSettings = spanStyle.fontFeatureSettings ?: ""
        var letterSpacing = spanStyle.letterSpacing
        // Same unit-bit check as for font size: a letter spacing with no bits set under
        // 0xff00000000 takes the default.
        if ((letterSpacing and 0xff00000000L) == 0L) {
            letterSpacing = SpanStyles.defaultLetterSpacing
        }
        val multiplier = spanStyle.baselineShift?.multiplier ?: 0.0f
        // A missing shift and a NaN multiplier both resolve to a shift of 0.
        val baselineShift = BaselineShift(if (!multiplier.isNaN()) multiplier else 0.0f)
        val textGeometricTransform = spanStyle.textGeometricTransform ?: TextGeometricTransform.Default
        var localeList = spanStyle.localeList
        if (localeList == null) {
            // Reuse the cached list while the platform locales stay the same.
            val cache = PlatformLocales.cache
            val platformLocales = LocaleList.getDefault()
            // The cached list and the platform locales it came from are read and written together
            // under the cache lock, so concurrent callers never pair a list with the wrong
            // locales.
            synchronized(cache.lock) {
                localeList = cache.lastLocaleList
                // Compared by identity: a new LocaleList instance with equal contents still
                // rebuilds the list, and an empty cache builds it on the first call.
                if (localeList == null || platformLocales !== cache.lastPlatformLocales) {
                    val size = platformLocales.size()
                    val locales = ArrayList<TextLocale>(size)
                    // Keeps the platform's locale order, so the first locale stays first.
                    for (index in 0 until size) {
                        val locale = platformLocales.get(index)
                        locales.add(TextLocale(locale))
                    }
                    localeList = TextLocaleList(locales)
                    cache.lastPlatformLocales = platformLocales
                    cache.lastLocaleList = localeList
                }
            }
        }
        // 16 is the same value that TextStyle.copy maps to an unspecified foreground; here it
        // selects the default background.
        val background = if (spanStyle.background == 16L) SpanStyles.defaultBackground else spanStyle.background
        val textDecoration = spanStyle.textDecoration ?: TextDecoration.Default
        val shadow = spanStyle.shadow ?: Shadow.Default
        val drawStyle = spanStyle.drawStyle ?: Fill
        val finalSpanStyle = SpanStyle(
            foreground,
            fontSize,
            fontWeight,
            fontStyle,
            fontSynthesis,
            fontFamily,
            fontFeatureSettings,
            letterSpacing,
            baselineShift,
            textGeometricTransform,
            localeList,
            background,
            textDecoration,
            shadow,
            drawStyle
        )

        val paragraphStyle = style.paragraphStyle
        // An alignment of 0 resolves to 5; any other value is kept.
        val textAlign = if (paragraphStyle.textAlign == 0) 5 else paragraphStyle.textAlign
        var textDirection = paragraphStyle.textDirection
        // Direction 3 resolves to 4 or 5 and direction 0 to 1 or 2, for left-to-right and
        // right-to-left layouts respectively; any other value is kept. Example: 0 with Rtl gives
        // 2.
        if (textDirection == 3) {
            textDirection = when (layoutDirection) {
                LayoutDirection.Ltr -> 4
                LayoutDirection.Rtl -> 5
            }
        } else if (textDirection == 0) {
            textDirection = when (layoutDirection) {
                LayoutDirection.Ltr -> 1
                LayoutDirection.Rtl -> 2
            }
        }
        // The same unit-bit test as for font size decides whether the default line height applies.
        val lineHeight = if ((paragraphStyle.lineHeight and 0xff00000000L) == 0L) ParagraphStyles.defaultLineHeight else paragraphStyle.lineHeight
        val textIndent = paragraphStyle.textIndent ?: TextIndent.Default
        val lineBreak = if (paragraphStyle.lineBreak == 0) LineBreak.Default else paragraphStyle.lineBreak
        // Hyphens of 0 resolve to 1.
        val hyphens = if (paragraphStyle.hyphens == 0) 1 else paragraphStyle.hyphens
        val textMotion = paragraphStyle.textMotion ?: TextMotion.Default
        // Platform style and line height style are copied as they are and may still be null.
        val finalParagraphStyle = ParagraphStyle(
            textAlign,
            textDirection,
            lineHeight,
            textIndent,
            paragraphStyle.platformStyle,
            paragraphStyle.lineHeightStyle,
            lineBreak,
            hyphens,
            textMotion
        )

        // The primary constructor keeps the original holder instead of deriving one from the
        // resolved paragraph.
        return TextStyle(
            spanStyle = finalSpanStyle,
            paragraphStyle = finalParagraphStyle,
            platformStyle = style.platformStyle
        )
    }
}
