package app.keyboard.template2

import app.database.dao.IndexedKeyboardThemeDao
import app.fonts.util.InitialFlow
import app.keyboard.data.KeyboardUserThemeEntity
import app.keyboard.template.TemplateRepository
import app.di2.AppComponents

/**
 * Each override passes straight through to the DAO fetched once at construction, with no mapping
 * or caching.
 */
class KeyboardEditorRepository(databaseManager: AppComponents) :
    TemplateRepository {

    private val database: IndexedKeyboardThemeDao = databaseManager.getDatabaseFactory()

    override suspend fun getItem(): Any {
        return database.getItem()
    }

    override suspend fun fetchTemplate(id: String): Any {
        return database.fetchTemplate(id)
    }

    override fun observeTemplates(): InitialFlow {
        return database.observeTemplates()
    }

    override suspend fun saveTemplate(id: String): Any {
        return database.saveTemplate(id)
    }

    override suspend fun applyTemplate(entity: KeyboardUserThemeEntity): Any {
        return database.applyTemplate(entity)
    }

}
