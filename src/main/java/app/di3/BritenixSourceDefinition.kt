package app.di3

import c70.a_2
import g70.b_2
import britenix.RawBritenixSource
import kotlin.jvm.functions.Function2
import p60.c_2

internal class BritenixSourceDefinition : Function2<b_2, a_2, Any?> {
    override fun invoke(p1: b_2, p2: a_2): Any? {
        // Uses c_2.b, not the c_2.a that the asset and theme definitions use.
        return RawBritenixSource(c_2.b(p1))
    }
}
