package app.font.di

import app.font.UnicodeFontInteractorImpl
import app.state.Library
import org.koin.core.module.Module as ModuleDefinition
import app.module.registry.ModuleFactory.buildModule

object FontModules {
    /**
     * The unicode-font interactor (Library) that the fonts tab and the keyboard font header read.
     */
    val module: ModuleDefinition = buildModule {
        it.single<Library> { UnicodeFontInteractorImpl(get(), get()) }
    }
}
