package app.di3

import app.haptic.HapticController
import app.interactor.RetryPolicy
import c70.a_2
import g70.b_2
import kotlin.jvm.functions.Function2

internal class HapticControllerDefinition : Function2<b_2, a_2, Any?> {
    override fun invoke(p1: b_2, p2: a_2): Any? {
        // Each call constructs a new controller, and nothing is cached here.
        return HapticController(p1.b(RetryPolicy::class, null, null))
    }
}
