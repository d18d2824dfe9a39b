/*
 * Koin definition that builds the font repository from one injected dependency.
 */
package app.di.modules

import app.data.source.FontRepositoryImpl
import org.koin.core.definition.Definition

val fontRepositoryDefinition: Definition<FontRepositoryImpl> = {
    FontRepositoryImpl(
        get()
    )
}
