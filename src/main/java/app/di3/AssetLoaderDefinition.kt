package app.di3

import app.util2.AssetLoader
import c70.a_2
import g70.b_2
import kotlin.jvm.functions.Function2
import p60.c_2

internal class AssetLoaderDefinition : Function2<b_2, a_2, Any?> {
    override fun invoke(p1: b_2, p2: a_2): Any? {
        // No class-keyed lookup is made here; c_2.a(p1) supplies the only argument.
        return AssetLoader(c_2.a(p1))
    }
}
