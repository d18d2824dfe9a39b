/*
 * Builds thirty named text styles, fontStyle1 through fontStyle30, by copying
 * DefaultFontStyle.baseFontStyle and filling in the FontStyleTokens values that carry the same
 * number. Anything a block does not pass to copy, such as the platform style and the centered line
 * spacing style, comes from the base, so a change to the base reaches every style at once. As a
 * Kotlin object, FontStyles computes all thirty values on first access, in declaration order, and
 * never recomputes them. DefaultFontStyle is initialized, if it has not been already, when the
 * first of them reads it. No style reads another style, so the blocks can be reordered without
 * changing any value.
 */
package app.fonts.style

import app.definitions.TextStyle2

// Each style is the base style with its own size, weight, family, letter spacing and line height.
internal object FontStyles {
    /**
     * This is the first initializer to run, so the first read of any FontStyles member also pulls
     * in DefaultFontStyle and, through it, TextStyle2.Default and PlatformStyles.DEFAULT. An
     * exception thrown while building any of the thirty styles fails initialization of the whole
     * object, not just that one style.
     */
    public val fontStyle1: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle1Size,
        fontWeight = FontStyleTokens.fontStyle1Weight,
        fontFamily = FontStyleTokens.fontStyle1Family,
        letterSpacing = FontStyleTokens.fontStyle1LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle1LineHeight
    )

    /**
     * The rule to keep when editing is index pairing: all five tokens here must be the fontStyle2
     * ones. A mixed index still compiles and quietly gives, for example, the size of one style
     * with the line height of another.
     */
    public val fontStyle2: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle2Size,
        fontWeight = FontStyleTokens.fontStyle2Weight,
        fontFamily = FontStyleTokens.fontStyle2Family,
        letterSpacing = FontStyleTokens.fontStyle2LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle2LineHeight
    )

    /**
     * Only the five named arguments differ from the base, so copy leaves platformStyle and
     * lineHeightStyle as DefaultFontStyle set them, and the centered line spacing applies here
     * too.
     */
    public val fontStyle3: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle3Size,
        fontWeight = FontStyleTokens.fontStyle3Weight,
        fontFamily = FontStyleTokens.fontStyle3Family,
        letterSpacing = FontStyleTokens.fontStyle3LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle3LineHeight
    )

    /**
     * Every one of the thirty blocks overrides all five of size, weight, family, letter spacing
     * and line height. As a result, none of the styles keeps the base's own value for any of those
     * five.
     */
    public val fontStyle4: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle4Size,
        fontWeight = FontStyleTokens.fontStyle4Weight,
        fontFamily = FontStyleTokens.fontStyle4Family,
        letterSpacing = FontStyleTokens.fontStyle4LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle4LineHeight
    )

    public val fontStyle5: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle5Size,
        fontWeight = FontStyleTokens.fontStyle5Weight,
        fontFamily = FontStyleTokens.fontStyle5Family,
        letterSpacing = FontStyleTokens.fontStyle5LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle5LineHeight
    )

    /**
     * Each style is a plain val on an object, so every read returns the same TextStyle2 instance
     * that was built at initialization.
     */
    public val fontStyle6: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle6Size,
        fontWeight = FontStyleTokens.fontStyle6Weight,
        fontFamily = FontStyleTokens.fontStyle6Family,
        letterSpacing = FontStyleTokens.fontStyle6LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle6LineHeight
    )

    public val fontStyle7: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle7Size,
        fontWeight = FontStyleTokens.fontStyle7Weight,
        fontFamily = FontStyleTokens.fontStyle7Family,
        letterSpacing = FontStyleTokens.fontStyle7LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle7LineHeight
    )

    public val fontStyle8: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle8Size,
        fontWeight = FontStyleTokens.fontStyle8Weight,
        fontFamily = FontStyleTokens.fontStyle8Family,
        letterSpacing = FontStyleTokens.fontStyle8LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle8LineHeight
    )

    public val fontStyle9: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle9Size,
        fontWeight = FontStyleTokens.fontStyle9Weight,
        fontFamily = FontStyleTokens.fontStyle9Family,
        letterSpacing = FontStyleTokens.fontStyle9LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle9LineHeight
    )

    /**
     * From here on the names end in two digits, so a token such as fontStyle10Size differs from
     * fontStyle1Size by a single character. Check the full number when copying a block.
     */
    public val fontStyle10: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle10Size,
        fontWeight = FontStyleTokens.fontStyle10Weight,
        fontFamily = FontStyleTokens.fontStyle10Family,
        letterSpacing = FontStyleTokens.fontStyle10LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle10LineHeight
    )

    public val fontStyle11: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle11Size,
        fontWeight = FontStyleTokens.fontStyle11Weight,
        fontFamily = FontStyleTokens.fontStyle11Family,
        letterSpacing = FontStyleTokens.fontStyle11LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle11LineHeight
    )

    public val fontStyle12: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle12Size,
        fontWeight = FontStyleTokens.fontStyle12Weight,
        fontFamily = FontStyleTokens.fontStyle12Family,
        letterSpacing = FontStyleTokens.fontStyle12LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle12LineHeight
    )

    public val fontStyle13: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle13Size,
        fontWeight = FontStyleTokens.fontStyle13Weight,
        fontFamily = FontStyleTokens.fontStyle13Family,
        letterSpacing = FontStyleTokens.fontStyle13LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle13LineHeight
    )

    public val fontStyle14: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle14Size,
        fontWeight = FontStyleTokens.fontStyle14Weight,
        fontFamily = FontStyleTokens.fontStyle14Family,
        letterSpacing = FontStyleTokens.fontStyle14LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle14LineHeight
    )

    public val fontStyle15: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle15Size,
        fontWeight = FontStyleTokens.fontStyle15Weight,
        fontFamily = FontStyleTokens.fontStyle15Family,
        letterSpacing = FontStyleTokens.fontStyle15LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle15LineHeight
    )

    public val fontStyle16: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle16Size,
        fontWeight = FontStyleTokens.fontStyle16Weight,
        fontFamily = FontStyleTokens.fontStyle16Family,
        letterSpacing = FontStyleTokens.fontStyle16LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle16LineHeight
    )

    public val fontStyle17: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle17Size,
        fontWeight = FontStyleTokens.fontStyle17Weight,
        fontFamily = FontStyleTokens.fontStyle17Family,
        letterSpacing = FontStyleTokens.fontStyle17LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle17LineHeight
    )

    public val fontStyle18: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle18Size,
        fontWeight = FontStyleTokens.fontStyle18Weight,
        fontFamily = FontStyleTokens.fontStyle18Family,
        letterSpacing = FontStyleTokens.fontStyle18LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle18LineHeight
    )

    public val fontStyle19: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle19Size,
        fontWeight = FontStyleTokens.fontStyle19Weight,
        fontFamily = FontStyleTokens.fontStyle19Family,
        letterSpacing = FontStyleTokens.fontStyle19LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle19LineHeight
    )

    public val fontStyle20: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle20Size,
        fontWeight = FontStyleTokens.fontStyle20Weight,
        fontFamily = FontStyleTokens.fontStyle20Family,
        letterSpacing = FontStyleTokens.fontStyle20LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle20LineHeight
    )

    public val fontStyle21: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle21Size,
        fontWeight = FontStyleTokens.fontStyle21Weight,
        fontFamily = FontStyleTokens.fontStyle21Family,
        letterSpacing = FontStyleTokens.fontStyle21LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle21LineHeight
    )

    public val fontStyle22: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle22Size,
        fontWeight = FontStyleTokens.fontStyle22Weight,
        fontFamily = FontStyleTokens.fontStyle22Family,
        letterSpacing = FontStyleTokens.fontStyle22LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle22LineHeight
    )

    public val fontStyle23: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle23Size,
        fontWeight = FontStyleTokens.fontStyle23Weight,
        fontFamily = FontStyleTokens.fontStyle23Family,
        letterSpacing = FontStyleTokens.fontStyle23LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle23LineHeight
    )

    public val fontStyle24: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle24Size,
        fontWeight = FontStyleTokens.fontStyle24Weight,
        fontFamily = FontStyleTokens.fontStyle24Family,
        letterSpacing = FontStyleTokens.fontStyle24LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle24LineHeight
    )

    public val fontStyle25: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle25Size,
        fontWeight = FontStyleTokens.fontStyle25Weight,
        fontFamily = FontStyleTokens.fontStyle25Family,
        letterSpacing = FontStyleTokens.fontStyle25LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle25LineHeight
    )

    public val fontStyle26: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle26Size,
        fontWeight = FontStyleTokens.fontStyle26Weight,
        fontFamily = FontStyleTokens.fontStyle26Family,
        letterSpacing = FontStyleTokens.fontStyle26LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle26LineHeight
    )

    public val fontStyle27: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle27Size,
        fontWeight = FontStyleTokens.fontStyle27Weight,
        fontFamily = FontStyleTokens.fontStyle27Family,
        letterSpacing = FontStyleTokens.fontStyle27LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle27LineHeight
    )

    public val fontStyle28: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle28Size,
        fontWeight = FontStyleTokens.fontStyle28Weight,
        fontFamily = FontStyleTokens.fontStyle28Family,
        letterSpacing = FontStyleTokens.fontStyle28LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle28LineHeight
    )

    public val fontStyle29: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle29Size,
        fontWeight = FontStyleTokens.fontStyle29Weight,
        fontFamily = FontStyleTokens.fontStyle29Family,
        letterSpacing = FontStyleTokens.fontStyle29LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle29LineHeight
    )

    /**
     * This is the last of the thirty. A style added after it needs all five matching tokens in
     * FontStyleTokens: the compiler rejects a token name that does not exist, but not one that
     * carries the wrong number.
     */
    public val fontStyle30: TextStyle2 = DefaultFontStyle.baseFontStyle.copy(
        fontSize = FontStyleTokens.fontStyle30Size,
        fontWeight = FontStyleTokens.fontStyle30Weight,
        fontFamily = FontStyleTokens.fontStyle30Family,
        letterSpacing = FontStyleTokens.fontStyle30LetterSpacing,
        lineHeight = FontStyleTokens.fontStyle30LineHeight
    )
}
