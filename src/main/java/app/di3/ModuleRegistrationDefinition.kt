package app.di3

import a70.a_2
import kotlin.jvm.functions.Function1

// Adds the service and banner modules to the included modules of the receiver
internal class ModuleRegistrationDefinition : Function1<a_2, Unit> {
    override fun invoke(p1: a_2): Unit {
        // Both modules go in through one addAll call, service module first.
        p1.e.addAll(arrayOf(AppModules.serviceModule, AppModules.bannerModule))
    }
}
