package app.di3

import app.font2.FontLocalDataSource
import app.keyboard.theme3.LoadAndUpdateRaldeVanUseCase
import app.locale.ModuleProvider
import c70.a_2
import g70.b_2
import kotlin.jvm.functions.Function2

internal class LoadRaldeVanDefinition : Function2<b_2, a_2, Any?> {
    override fun invoke(p1: b_2, p2: a_2): Any? {
        // ModuleProvider is looked up before FontLocalDataSource, matching the use case's
        // parameter order.
        return LoadAndUpdateRaldeVanUseCase(p1.b(ModuleProvider::class, null, null), p1.b(FontLocalDataSource::class, null, null))
    }
}
