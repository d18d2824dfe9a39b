/*
 * Keeps a local store of font records and their paired setting positions, filled from bundled
 * assets, caller lists or a remote fetch. Stored entities are read from the layout data source and
 * turned into models with toModel, while writes go through toFontInfo or toFontEntity plus
 * LayoutMapper for the settings. Most suspend methods run on the dispatcher from
 * getThemeRepository. The mutex guards only the seeding path in clearAll.
 */
package app.font

import app.content3.CmsRemoteDataSource
import app.data.EntryStore
import app.files.FilesManager
import app.fonts.FontInfo
import app.keyboard.layout.KeyboardScript
import app.keyboard.model.TrueTypeFont
import app.layout.data.FontProvider
import app.layout.data.LayoutRepository
import app.loader.FontBundleRepository
import app.locale.ModuleProvider
import app.storage.path.DefaultSegmentedPath
import font.convert.toFontEntity
import font.convert.toFontInfo
import font.convert.toModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import keyboard.layout.convert.LayoutMapper
import settings.ui.ManagedSettingProperty

class TrueTypeFontsRepositoryImpl(
    private val dispatcherProvider: ModuleProvider,
    internal val remoteDataSource: CmsRemoteDataSource,
    internal val localDbDataSource: LayoutRepository,
    private val localAssetsDataSource: FontProvider,
    internal val settingPropertyDbDataSource: EntryStore,
    private val filesManager: FilesManager
) : FontBundleRepository {

    /**
     * Serializes seeding, so two concurrent callers cannot both see a zero count and insert the
     * asset fonts twice.
     */
    private val mutex = Mutex()

    // Re-numbers the stored setting positions so they follow the order of the fonts.
    override suspend fun loadCatalog(): Unit = run {
        // Takes one snapshot of the stream rather than following later changes.
        val fonts = this@TrueTypeFontsRepositoryImpl.localDbDataSource.observeAllLayouts().first()
        val settings = fonts.map { it.setting }
        val entities = fonts.map { it.info }
        // The index comes from the full font list, so a font whose setting is not found is dropped
        // without closing the gap. With fonts A, B and C where B has no setting, A gets position 0
        // and C gets position 2.
        settingPropertyDbDataSource.insertAll(entities.mapIndexedNotNull { index, entity ->
            settings.find { it?.id == entity.settingId }?.copy(position = index)
        })
    }

    override suspend fun getFonts() = withContext(dispatcherProvider.getThemeRepository()) {
        // Exceptions from the read or the mapping come back as a failed Result instead of being
        // thrown.
        runCatching {
            localDbDataSource.observeAllLayouts().first().map { entity ->
                entity.toModel()
            }
        }
    }

    /**
     * Each field is copied across as is, except that the group is stored by its enum name and the
     * setting is reduced to its id.
     */
    override suspend fun updateFonts(fonts: ArrayList<TrueTypeFont>) =
        localDbDataSource.deleteWidgets(fonts.map { font ->
            FontInfo(
                id = font.id,
                categoryName = font.categoryName,
                fileName = font.fileName,
                filePath = font.filePath,
                fileUrl = font.fileUrl,
                premium = font.premium,
                settingId = font.managedSettingProperty.id,
                layoutGroup = font.layoutGroup.name,
            )
        })

    // Seeds the database from the bundled font assets when it is still empty.
    override suspend fun clearAll() = withContext(dispatcherProvider.getThemeRepository()) {
        mutex.withLock {
            // The asset records are written only when this call returns zero.
            val count = this@TrueTypeFontsRepositoryImpl.localDbDataSource.insertLayout()
            if (count == 0) {
                // Empties the fonts folder before the asset records are written.
                filesManager.clearFolder(DefaultSegmentedPath, "fonts")
                // If the assets provide no list, empty lists are saved.
                val data = this@TrueTypeFontsRepositoryImpl.localAssetsDataSource.fonts.orEmpty()
                val fonts = data.map { info -> info.toFontEntity() }
                // Positions follow asset order, so the third asset font gets position 2.
                val settings = fonts.mapIndexed { index, font ->
                    LayoutMapper.toModel(ManagedSettingProperty(
                        id = font.settingId,
                        position = index
                    ))
                }
                // Font rows are saved before their setting rows.
                this@TrueTypeFontsRepositoryImpl.localDbDataSource.saveWidgets(fonts)
                this@TrueTypeFontsRepositoryImpl.settingPropertyDbDataSource.insertAll(settings)
            }
            // Gives the locked block a Unit result instead of the result of insertAll.
            Unit
        }
    }

    override suspend fun addFonts(fonts: ArrayList<TrueTypeFont>) =
        withContext(dispatcherProvider.getThemeRepository()) {
            // Font rows are stored first, and then one setting row for each font.
            localDbDataSource.saveWidgets(entities = fonts.map { font -> font.toFontInfo() })
            settingPropertyDbDataSource.insertAll(fonts.map { font ->
                LayoutMapper.toModel(font.managedSettingProperty)
            })
            Unit
        }

    override suspend fun findFontById(id: String) =
        withContext(dispatcherProvider.getThemeRepository()) { getByIdOrDefault(id) }

    /**
     * Fonts are matched by the group's enum name, and each list the database emits is mapped
     * again.
     */
    override fun observeFontsForGroup(group: KeyboardScript) =
        this@TrueTypeFontsRepositoryImpl.localDbDataSource.observeLayoutGroup(group.name)
            .map { fonts ->
                fonts.map { font -> font.toModel() }
            }

    override suspend fun refreshCatalog() = withContext(dispatcherProvider.getThemeRepository()) { remoteDataSource.fetchFonts() }

    /**
     * flowOn moves the upstream query and the mapping onto the theme dispatcher.
     */
    override fun observeAllFonts() =
        this@TrueTypeFontsRepositoryImpl.localDbDataSource.observeAllLayouts().map { fonts ->
            fonts.map { font -> font.toModel() }
        }.flowOn(dispatcherProvider.getThemeRepository())

    override suspend fun replaceFonts(fonts: List<TrueTypeFont>) =
        withContext(dispatcherProvider.getThemeRepository()) {
            // Only the ids are used. Every other field of the given fonts is ignored.
            deleteByIds(fonts.map { font -> font.id })
            Unit
        }

    override suspend fun processBatch(payload: ArrayList<ManagedSettingProperty>) =
        withContext(dispatcherProvider.getThemeRepository()) {
            updateSettings(payload)
            Unit
        }

    companion object
}
