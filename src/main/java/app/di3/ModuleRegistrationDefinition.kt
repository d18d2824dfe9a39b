package app.di3

import org.koin.core.module.Module

// Adds the service and banner modules to the included modules of the receiver
internal class ModuleRegistrationDefinition : Function1<Module, Unit> {
    override fun invoke(p1: Module): Unit {
        // Both modules go in through one addAll call, service module first.
        p1.includes(AppModules.serviceModule, AppModules.bannerModule)
    }
}
