/*
 * Adapts a local data repository and a CMS remote source to the FontLocalDataSource interface,
 * converting between database entities, remote responses and content2 or keyboard domain models.
 * The observe methods wrap local flows in map and use flowOn, so the mapping and upstream
 * collection run on the dispatcher from dispatcherProvider.getThemeRepository(). Remote fetches
 * return Result, and mapping runs only on success, so failures pass through unchanged. The write
 * methods turn domain lists into entities whose positions come from list order, and
 * saveFontSettings stores the theme config as a Gson JSON string. Preview and image conversion
 * goes through KeyboardMapper, and theme entities go through keyboardThemeDataMapper.
 */
package app.keyboard.content2

import app.content3.CmsRemoteDataSource
import app.database.repository.DataRepository
import app.content2.Animation2
import app.content2.Category
import app.content2.CategoryContent
import app.content2.CategoryWithPreviews
import app.content2.ContentId
import app.content2.Preview
import app.drawables.PreviewKey
import app.font2.FontLocalDataSource
import raldevan.RaldeVanCategoryEntity
import raldevan.RaldeVanPreviewEntity
import app.keyboard.data.KeyboardThemeEntity
import app.keyboard.model.KeyboardThemeModel
import keyboard.theme.KeyboardTheme
import app.keyboard.theme2.KeyboardThemeDbMapper
import app.keyboard4.Keyboard
import app.keyboard4.KeyboardConfig
import app.locale.ModuleProvider
import colorpicker.ThemeColor
import colorpicker.withAlpha
import com.google.gson.Gson
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class RaldeVanRepositoryImpl(
    private val dispatcherProvider: ModuleProvider,
    private val remoteDataSource: CmsRemoteDataSource,
    private val localDataSource: DataRepository,
    private val gson: Gson,
    private val keyboardThemeDataMapper: KeyboardThemeDbMapper
) : FontLocalDataSource {

    /**
     * The id is always the raw category name, and the display name falls back to that same name
     * when no localized value exists. For example, a row named "sports" with no localizedName
     * becomes Category("sports", "sports", position).
     */
    override fun observeFonts(): Flow<List<app.content2.Category>> {
        return localDataSource.observeFonts()
            .map { data ->
                data.map { item ->
                    app.content2.Category(
                        id = item.category.name,
                        name = item.localizedName?.value ?: item.category.name,
                        position = item.category.position
                    )
                }
            }
            .flowOn(dispatcherProvider.getThemeRepository())
    }

    /**
     * Each emitted list keeps the source order, and every stored preview is converted by
     * KeyboardMapper.mapPreview.
     */
    override fun observeCategories(): Flow<List<app.content2.Preview>> {
        return localDataSource.observePreviews()
            .map { data -> data.map { KeyboardMapper.mapPreview(it) } }
            .flowOn(dispatcherProvider.getThemeRepository())
    }

    /**
     * Previews are sorted by their stored position before mapping, so positions 2, 0, 1 come out
     * in the order 0, 1, 2. sortedBy is stable, so equal positions keep their source order. The
     * mapped list is copied into a new ArrayList.
     */
    override fun observeFavorites(): Flow<List<app.content2.CategoryWithPreviews>> {
        return localDataSource.observeCategories()
            .map { data ->
                data.map { categoryWithPreviews ->
                    app.content2.CategoryWithPreviews(
	position = categoryWithPreviews.category.position, id = categoryWithPreviews.category.name,
	name =
	categoryWithPreviews.localizedName?.value ?: categoryWithPreviews.category.name,
                        previews = ArrayList(categoryWithPreviews.previews.sortedBy { it.position }.map { KeyboardMapper.mapPreview(it) })
                    )
                }
            }
            .flowOn(dispatcherProvider.getThemeRepository())
    }

    /**
     * The ids are copied into a new ArrayList before being handed to saveItems, and whatever
     * saveItems returns is returned unchanged.
     */
    override suspend fun insertFonts(
        themeIds: List<String>
    ) = localDataSource.saveItems(ArrayList(themeIds))

    /**
     * Result.map means a failed fetch is returned as is, with no mapping attempted. Remote
     * categories have no localized name, so categoryName serves as both id and name, and position
     * is taken from the remote item.
     */
    override suspend fun getPurchases(): Result<List<app.content2.CategoryContent>> {
        val result = remoteDataSource.fetchKeyboardPreviews()

        return result.map { data ->
            data.map { remoteContent ->
                app.content2.CategoryContent(
                    category = app.content2.Category(
                        id = remoteContent.categoryName,
                        name = remoteContent.categoryName,
                        position = remoteContent.position
                    ),
                    previews = ArrayList(remoteContent.previews.map { preview ->
                        app.content2.Preview(
	id = app.content2.ContentId(preview.id, remoteContent.categoryName),
	image = KeyboardMapper.mapImage(preview.image),
	imageFull = KeyboardMapper.mapImage(preview.imageFull),
                            previewColor = preview.previewColor,
                            name = preview.name
                        )
                    })
                )
            }
        }
    }

    /**
     * Every entity returned by upsertItem is converted with KeyboardMapper.mapPreview.
     */
    override suspend fun getDownloads(): List<app.content2.Preview> {
        return localDataSource.upsertItem().map { KeyboardMapper.mapPreview(it) }
    }

    /**
     * Emits null when no stored preview matches the previewId and categoryId pair; otherwise it
     * emits the mapped preview.
     */
    override fun observeFont(previewId: String, categoryId: String): Flow<app.content2.Preview?> {
        return localDataSource.observePreview(previewId, categoryId).map { preview ->
            preview?.let { KeyboardMapper.mapPreview(it) }
        }.flowOn(dispatcherProvider.getThemeRepository())
    }

    /**
     * Every entity returned by deleteItem is converted to a domain theme by
     * keyboardThemeDataMapper.
     */
    override suspend fun getRecentFonts(): List<KeyboardTheme> {
        return localDataSource.deleteItem().map { keyboardThemeDataMapper.toDomain(it) }
    }

    /**
     * Builds a Keyboard only on a successful fetch, and a failure is returned unchanged. The name
     * is set to the preview id.
     */
    override suspend fun updateFontStatus(previewId: String, categoryId: String): Result<Keyboard> {
        val result = remoteDataSource.fetchKeyboard(previewId, categoryId)
        return result.map { response ->
            Keyboard(
                id = ContentId(response.previewId, response.categoryId),
                backgroundImage = KeyboardMapper.mapImage(response.backgroundImage),
                isPremium = response.info.premium ?: false,
                order = abs(Random.nextInt()),
                name = response.previewId,
                config = KeyboardConfig(
                    tintColor = response.info.tintColor.orEmpty(),
                    accentColor = response.info.accentColor.orEmpty(),
                    keyboardButtonBackgroundColor = response.info.keyboardButtonBackgroundColor.orEmpty(),
                    extraKeyboardButtonBackgroundColor = response.info.extraKeyboardButtonBackgroundColor.orEmpty(),
                    firstGroupBackgroundColor = response.info.firstGroupBackgroundColor.orEmpty(),
                    firstGroupTintColor = response.info.firstGroupTintColor.orEmpty(),
                    secondGroupBackgroundColor = response.info.secondGroupBackgroundColor.orEmpty(),
                    secondGroupTintColor = response.info.secondGroupTintColor.orEmpty(),
                    secondGroupAccentColor = response.info.secondGroupAccentColor.orEmpty(),
                    thirdGroupAccentColor = response.info.thirdGroupAccentColor.orEmpty(),
                    thirdGroupBackgroundColor = response.info.thirdGroupBackgroundColor.orEmpty(),
                    thirdGroupTintColor = response.info.thirdGroupTintColor.orEmpty(),
                    transcriptionBackgroundColor = response.info.transcriptionBackgroundColor.orEmpty(),
                    transcriptionTextColor = response.info.transcriptionTextColor.orEmpty(),
                    unlockBackgroundColor = response.info.unlockBackgroundColor.orEmpty(),
                    unlockTextColor = response.info.unlockTextColor.orEmpty(),
                    glideTrailBackgroundColor = response.info.glideTrailBackgroundColor ?: ThemeColor.WHITE.withAlpha(80),
                    backspaceButton = response.info.backspaceButton?.let { KeyboardMapper.mapKeyboard(it) },
                    buttonAnimationURLs = response.info.buttonAnimationURLs?.filterNotNull()?.map { animation ->
                        Animation2(animation.name, animation.url, animation.segment ?: animation.url)
                    }.orEmpty(),
                    emojiButton = response.info.emojiButton?.let { KeyboardMapper.mapKeyboard(it) },
                    extraSymbolsSetButtons = response.info.extraSymbolsSetButtons?.let { KeyboardMapper.mapKeyboard(it) },
                    keyboardButtons = response.info.keyboardButtons.orEmpty().map { row ->
                        row.orEmpty().map { KeyboardMapper.mapKeyboard(it) }
                    },
                    nextKeyboardButton = response.info.nextKeyboardButton?.let { KeyboardMapper.mapKeyboard(it) },
                    numbersSetButtons = response.info.numbersSetButtons?.let { KeyboardMapper.mapKeyboard(it) },
                    returnButton = response.info.returnButton?.let { KeyboardMapper.mapKeyboard(it) },
                    shiftButton = response.info.shiftButton?.let { KeyboardMapper.mapKeyboard(it) },
                    spaceButton = response.info.spaceButton?.let { KeyboardMapper.mapKeyboard(it) },
                    rootButtonResourcePath = response.info.rootButtonResourcePath,
                    keyRoundCornerValue = response.info.keyRoundCornerValue,
                    bgBrightness = response.info.bgBrightness,
                    keyBgTransparency = response.info.keyBgTransparency
                )
            )
        }
    }

    override suspend fun insertCategories(
        categories: ArrayList<app.content2.Category>
    ) {
        // Stored positions come from list order, not from Category.position, so the first category
        // gets 0. The stored name is the category's raw id.
        return localDataSource.replaceAll(
            categories.mapIndexed { index, category ->
                RaldeVanCategoryEntity(
                    name = category.id,
                    position = index
                )
            }
        )
    }

    /**
     * As with categories, each position is the favourite's index in the list. The ContentId is
     * split into separate preview and category columns. Only the url of imageFull is stored, while
     * image keeps both its name and its url.
     */
    override suspend fun insertFavorites(
        favorites: ArrayList<app.content2.Preview>
    ) {
        return localDataSource.updateAll(
            favorites.mapIndexed { index, preview ->
                RaldeVanPreviewEntity(
                    id = preview.id.previewId,
                    position = index,
                    category = preview.id.categoryId,
                    imageName = preview.image.name,
                    imagePath = preview.image.url,
                    imageFullPath = preview.imageFull.url,
                    previewColor = preview.previewColor,
                    name = preview.name
                )
            }
        )
    }

    /**
     * Each PreviewKey is unwrapped to its raw value before the lookup, and the returned entities
     * are mapped to previews.
     */
    override suspend fun deleteFonts(items: List<PreviewKey>): List<app.content2.Preview> {
        return localDataSource.filterItems(items.map { it.value }).map { KeyboardMapper.mapPreview(it) }
    }

    /**
     * Returns null when deleteByKey finds nothing; otherwise it returns the mapped domain theme.
     */
    override suspend fun deleteFont(name: String): KeyboardTheme? {
        return localDataSource.deleteByKey(name)?.let { keyboardThemeDataMapper.toDomain(it) }
    }

    /**
     * The config object is serialized to a JSON string with gson, and updateFlag is set to -1 for
     * every saved theme.
     */
    override suspend fun saveFontSettings(
        keyboard: KeyboardThemeModel
    ) {
        return localDataSource.fetchItems(
            KeyboardThemeEntity(
                name = keyboard.name,
                backgroundPath = keyboard.backgroundPath,
                premium = keyboard.premium,
                config = gson.toJson(keyboard.config),
                order = keyboard.order,
                id = keyboard.id,
                updateFlag = -1,
                categoryId = keyboard.categoryId
            )
        )
    }

}
