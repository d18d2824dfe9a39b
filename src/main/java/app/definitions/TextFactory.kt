/*
 * Builds a paragraph layout for one string in a single style, computing text intrinsics first and
 * passing the line limit and packed constraints through.
 */
package app.definitions

import app.text.font.FontFamily
import app.text.platform.TextIntrinsics
import app.unit.Density

object TextFactory {
    @JvmStatic
    fun create(
        text: String,
        style: TextStyle,
        constraints: Long,
        density: Density,
        fontFamilyResolver: FontFamily.Resolver,
        maxLines: Int,
    ): ParagraphLayout {
        return ParagraphLayout(
            TextIntrinsics(text, style, emptyList(), emptyList(), fontFamilyResolver, density),
            maxLines,
            1,
            constraints
        )
    }
}
