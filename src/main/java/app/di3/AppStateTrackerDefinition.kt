package app.di3

import app.lifecycle.AppStateTracker
import app.locale.ActivityAware
import c70.a_2
import g70.b_2
import kotlin.jvm.functions.Function2
import p60.c_2

internal class AppStateTrackerDefinition : Function2<b_2, a_2, Any?> {
    override fun invoke(p1: b_2, p2: a_2): Any? {
        // c_2.a(p1) is evaluated before the ActivityAware lookup, in argument order.
        return AppStateTracker(c_2.a(p1), p1.b(ActivityAware::class, null, null))
    }
}
