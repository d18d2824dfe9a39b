/*
 * Implements TemplateRepository by passing each call on to the theme DAO. Fetching, saving and
 * applying templates are wrapped in Result, while getItem and fetchTemplate let exceptions
 * propagate.
 */
package app.keyboard.template2

import app.database.dao.IndexedKeyboardThemeDao
import app.keyboard.template.TemplateCatalog
import app.keyboard.template.TemplateKeyboardTheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import app.keyboard.data.KeyboardUserThemeEntity
import app.keyboard.template.TemplateRepository
import app.di2.AppComponents

class KeyboardEditorRepository(databaseManager: AppComponents) :
    TemplateRepository {

    /**
     * The DAO comes from the components' notificationHelper property.
     */
    private val database: IndexedKeyboardThemeDao = databaseManager.notificationHelper

    override suspend fun getItem(): Int {
        return database.getItem()
    }

    /** The stored themes as they are now. */
    override suspend fun fetchTemplates(): Result<TemplateCatalog> {
        // first() takes the flow's current emission and returns. Any exception thrown while
        // collecting becomes a failed Result.
        return runCatching { database.observeTemplates().first() }
    }

    /**
     * Unlike the other fetch and write calls, exceptions here are not wrapped in Result.
     */
    override suspend fun fetchTemplate(id: String): TemplateKeyboardTheme? {
        return database.fetchTemplate(id)
    }

    override fun observeTemplates(): Flow<TemplateCatalog> {
        return database.observeTemplates()
    }

    override suspend fun saveTemplate(id: String): Result<Unit> {
        return runCatching { database.saveTemplate(id) }
    }

    override suspend fun applyTemplate(entity: KeyboardUserThemeEntity): Result<Unit> {
        return runCatching { database.applyTemplate(entity) }
    }

}
