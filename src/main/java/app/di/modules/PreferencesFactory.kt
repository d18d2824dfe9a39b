/*
 * Koin definition that builds the content sync repository from four injected dependencies.
 */
package app.di.modules

import app.content.sync.ContentSyncRepository
import org.koin.core.definition.Definition

val contentRepositoryDefinition: Definition<ContentSyncRepository> = {
    ContentSyncRepository(
        get(),
        get(),
        get(),
        get()
    )
}
