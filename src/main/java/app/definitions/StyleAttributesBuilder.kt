package app.definitions

import app.component.WidgetQuotesRepository
import app.di2.AppComponents
import app.saveable.SaveScope
import app.text.style.Hyphens
import app.text.style.LineBreak
import app.text.style.TextAlign
import app.text.style.TextDirection
import app.unit.TextUnit
import org.koin.core.scope.Scope
import app.config.QuoteSource

/**
 * Variant 0 saves a [ParagraphStyle] as a list of its saved attributes; any other variant
 * creates the [WidgetQuotesRepository] from the Koin scope.
 */
class StyleAttributesBuilder(val variant: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (variant) {
            0 -> {
                val scope = first as SaveScope
                // Int and Long fields are wrapped in their value classes first, so each saver gets
                // the type it expects.
                val style = second as ParagraphStyle
                // Entries are positional, so reordering or inserting entries changes the saved
                // format that must be read back in this order.
                listOf(
                    Savers.save(TextAlign(style.textAlign), Savers.textAlignSaver, scope),
                    Savers.save(TextDirection(style.textDirection), Savers.textDirectionSaver, scope),
                    Savers.save(TextUnit(style.lineHeight), Savers.textUnitSaver, scope),
                    Savers.save(style.textIndent, Savers.textIndentSaver, scope),
                    Savers.save(style.platformStyle, ParagraphSavers.platformStyleSaver, scope),
                    Savers.save(style.lineHeightStyle, Savers.lineHeightStyleSaver, scope),
                    Savers.save(LineBreak(style.lineBreak), ParagraphSavers.lineBreakSaver, scope),
                    Savers.save(Hyphens(style.hyphens), Savers.hyphensSaver, scope),
                    Savers.save(style.textMotion, ParagraphSavers.textMotionSaver, scope)
                )
            }
            else -> {
                val scope = first as Scope
                // Both dependencies are resolved again on every creation, because this definition
                // is registered as a factory.
                WidgetQuotesRepository(scope.get<QuoteSource>(), scope.get<AppComponents>())
            }
        }
    }
}
