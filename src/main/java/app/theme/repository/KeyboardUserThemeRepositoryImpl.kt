package app.theme.repository

import app.keyboard.template.TemplateRepository
import app.keyboard.theme2.KeyboardThemeEntityMapper
import app.service.state.KeyboardEditorRepository
import keyboard.theme.KeyboardUserTheme
import kotlinx.coroutines.flow.Flow

/**
 * Theme repository backed by the local data source; maps stored entities to domain themes.
 */
class KeyboardUserThemeRepositoryImpl(
    val dbDataSource: TemplateRepository,
    val dataMapper: KeyboardThemeEntityMapper

): KeyboardEditorRepository {

    override suspend fun loadEditor(): Result<List<KeyboardUserTheme>> {
        // Result.map transforms only a success, so a failure from fetchTemplates passes through as
        // is; this list keeps the source order, unlike the sorted observed flow.
        return dbDataSource.fetchTemplates().map { list -> list.map { dataMapper.toDomain(it.userTheme, it.index.id) } }
    }

    override suspend fun getCustomKeyboardsCount(): Int = dbDataSource.getItem()

    /**
     * Gives null when fetchTemplate finds nothing, and the mapper runs only for a found entity.
     */
    override suspend fun loadEditorById(id: String): KeyboardUserTheme? {
        val entity    = dbDataSource.fetchTemplate(id)
        val domainObj = entity?.let { dataMapper.toDomain(it.userTheme,it.index.id) }
        return domainObj
    }

    /**
     * This is a getter, so each read builds a new cold flow that starts observing only when
     * collected.
     */
    override val repositoryScope:Flow<List<KeyboardUserTheme>> get() {

        return  ThemeListFlow(
            dbDataSource.observeTemplates(),
            this
        )
    }


    override suspend fun deleteTheme(id: String): Result<Unit> {
        return dbDataSource.saveTemplate( id )
    }
    override suspend fun applyEdit(theme: KeyboardUserTheme): Result<Unit> {
        val entity = dataMapper.toEntity(theme)
        return dbDataSource.applyTemplate(entity)
    }
    override suspend fun revertEdit(theme: KeyboardUserTheme): Result<Unit> {
        val entity = dataMapper.toEntity(theme)
        return dbDataSource.applyTemplate(entity)
    }
}
