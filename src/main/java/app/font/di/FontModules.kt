package app.font.di

import modulecore.ModuleDefinition
import moduledsl.buildModule

object FontModules {
    /**
     * The block is empty, so this module declares no definitions.
     */
    val module: ModuleDefinition = buildModule {
    }
}
