package app.di3

import app.data.themes.ThemeRepositoryImpl
import app.di2.AppComponents
import c70.a_2
import g70.b_2
import kotlin.jvm.functions.Function2

internal class ThemeRepositoryDefinition : Function2<b_2, a_2, Any?> {
    override fun invoke(p1: b_2, p2: a_2): Any? {
        // Each call builds a new ThemeRepositoryImpl over the AppComponents lookup.
        return ThemeRepositoryImpl(p1.b(AppComponents::class, null, null))
    }
}
