// Variant 0 is Compose's own ParagraphStyle saver step, on its internal savers.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.definitions

import app.component.WidgetQuotesRepository
import app.di2.AppComponents
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.Saver
import androidx.compose.ui.text.save
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.TextUnit
import org.koin.core.scope.Scope
import app.config.QuoteSource

/**
 * Variant 0 saves a [ParagraphStyle] as a list of its saved attributes; any other variant
 * creates the [WidgetQuotesRepository] from the Koin scope.
 */
class StyleAttributesBuilder(val variant: Int) : (Any?, Any?) -> Any? {
    /**
     * Variant 0 is a saver step that takes the saver scope and the style; any other variant is a
     * Koin definition that takes the resolving scope and ignores the second argument.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (variant) {
            0 -> {
                val scope = first as SaverScope
                val style = second as ParagraphStyle
                // The list position is the saved format: nine entries in a fixed order from
                // textAlign to textMotion, so reordering or inserting entries changes how stored
                // lists line up. Text align, text direction and hyphens are saved without an
                // explicit saver.
                listOf(
                    save(style.textAlign),
                    save(style.textDirection),
                    save(style.lineHeight, TextUnit.Saver, scope),
                    save(style.textIndent, TextIndent.Saver, scope),
                    save(style.platformStyle, PlatformParagraphStyle.Saver, scope),
                    save(style.lineHeightStyle, LineHeightStyle.Saver, scope),
                    save(style.lineBreak, LineBreak.Saver, scope),
                    save(style.hyphens),
                    save(style.textMotion, TextMotion.Saver, scope)
                )
            }
            else -> {
                val scope = first as Scope
                // Both dependencies must already be registered in the scope, otherwise Koin's get
                // throws during resolution.
                WidgetQuotesRepository(scope.get<AppComponents>(), scope.get<QuoteSource>())
            }
        }
    }
}
