package app.di3

import c70.a_2
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import g70.b_2
import kotlin.jvm.functions.Function2
import p60.c_2

internal class FancyThemeSingleDefinition : Function2<b_2, a_2, Any?> {
    override fun invoke(p1: b_2, p2: a_2): Any? {
        // ThemeManager takes only c_2.a(p1), just as AssetLoader does.
        return ThemeManager(c_2.a(p1))
    }
}
