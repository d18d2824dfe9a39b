package app.di3

import app.di2.AppComponents
import app.widget.data2.MelvoVikDbDataSourceImpl
import c70.a_2
import g70.b_2
import kotlin.jvm.functions.Function2

internal class MelvoVikDataSourceDefinition : Function2<b_2, a_2, Any?> {
    override fun invoke(p1: b_2, p2: a_2): Any? {
        // Depends on AppComponents, just as ThemeRepositoryImpl does.
        return MelvoVikDbDataSourceImpl(p1.b(AppComponents::class, null, null))
    }
}
