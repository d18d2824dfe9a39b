/*
 * Each fetch makes one call on the CMS client and maps only a successful Result, so a failure
 * reaches the caller unchanged. Every mapping reads cms.meta.value once, and all of its urls come
 * from that single snapshot. Entries that lack an id, a name or a required file are dropped with
 * mapNotNull rather than failing the whole list. Category and item positions come from the CMS
 * list before anything is dropped, so the order values can have gaps.
 */
package app.content3

import app.fonts2.TrueTypeFontContent
import app.cms4.CMSLocalizationContentWithLanguageResponse
import app.cms5.CMSRemoteContentManager
import app.keyboard2.CMSKeyboardFullContentResponse
import app.keyboard2.CMSRaldeVanResponse
import app.keyword.KeywordContent
import app.localization2.Localization
import app.widget2.MelvoVikInfo
import app.iconmodel.IconCover
import app.iconmodel.ObleNex
import app.iconmodel.ObleNexCategory
import app.iconmodel.ObleNexCategoryData
import preview.buildPreviewUrl
import themes.ThemeCategory
import themes.ThemeCategoryData
import themes.ThemeInfo
import themes.ThemePreview
import themes.ThemeWallpaper
import widget.WidgetSize

/**
 * The CmsRemoteDataSource over the CMS client: keyboards and localizations pass through as the CMS
 * sends them; themes, icon packs, fonts and keywords become the app's models, their file names
 * turned into urls of the current meta. A category's name key is its systemName, the key of the
 * localization files.
 */
class RemoteContentRepository(
    private val cms: CMSRemoteContentManager,
) : CmsRemoteDataSource {

    /**
     * This is passed through as the CMS returns it, success or failure.
     */
    override suspend fun fetchLocalizationContentByLanguage(language: String): Result<CMSLocalizationContentWithLanguageResponse> =
        cms.getLocalizationContentByLanguage(language)

    override suspend fun fetchAvailableContentLanguages(): Result<List<String>> =
        cms.getAvailableContentLanguages()

    /**
     * Cover urls point into the Icons folder under the theme id. A missing icons list gives an
     * empty result, and a cover without a file name is skipped.
     */
    override suspend fun fetchIconPackCovers(themeId: String): Result<List<IconCover>> =
        cms.getIconsCoverData(themeId).map { response ->
            val meta = cms.meta.value
            response.icons.orEmpty().mapNotNull { icon ->
                icon.icon?.let { file -> icon.mapToCategory(themeId, meta.buildPreviewUrl("Icons", themeId, file)) }
            }
        }

    /** Each keyword of the structure with its info.json (promo text, version, names); one whose info fails is left out. */
    override suspend fun fetchKeywords(): Result<List<KeywordContent>> =
        cms.getKeywords().map { categories ->
            val meta = cms.meta.value
            // All categories are flattened into one list. Each keyword carries its category's
            // systemName, or its name if there is none, or an empty string.
            categories.flatMap { category ->
                category.items.orEmpty().mapNotNull { item ->
                    val id = item.id ?: return@mapNotNull null
                    val file = item.preview ?: return@mapNotNull null
                    // The info requests run one after another, one per item inside the mapping. A
                    // failed info call only drops that keyword. A missing promo text becomes empty
                    // and a missing version becomes 0.
                    val info = cms.getKeywordsInfo(id).getOrNull() ?: return@mapNotNull null
                    KeywordContent(
                        id, info.promoText.orEmpty(), category.systemName ?: category.name.orEmpty(), item.isPremium,
                        file, meta.buildPreviewUrl("KeyWords", id, file), "", info.version ?: 0,
                        info.localization.map { Localization(it.language, it.name) },
                    )
                }
            }
        }

    /**
     * This is passed through unchanged, like fetchKeyboard below.
     */
    override suspend fun fetchKeyboardPreviews(): Result<List<CMSRaldeVanResponse>> = cms.getKeyboardPreviews()

    override suspend fun fetchKeyboard(themeId: String, keyboardId: String): Result<CMSKeyboardFullContentResponse> =
        cms.getKeyboard(themeId, keyboardId)

    override suspend fun fetchThemeCategories(): Result<List<ThemeCategory>> =
        cms.getAvailableKeyboards().map { categories ->
            val meta = cms.meta.value
            // The index counts every CMS category, including the dropped ones. If category 1 has
            // neither systemName nor name, the next kept category still gets index 2.
            categories.mapIndexedNotNull { index, category ->
                val id = category.systemName ?: category.name ?: return@mapIndexedNotNull null
                // order is the item's position in the CMS list, counting the items dropped for a
                // missing id.
                val previews = category.items.orEmpty().mapIndexedNotNull { order, item ->
                    val themeId = item.id ?: return@mapIndexedNotNull null
                    ThemePreview(
                        id = themeId,
                        categoryId = id,
                        analyticsName = themeId,
                        previewUrl = item.preview?.let { meta.buildPreviewUrl("Themes", themeId, it) },
                        previewColor = item.previewColor,
                        name = item.name,
                        order = order,
                    )
                }
                // The category id fills both id fields of ThemeCategoryData. The previews are
                // copied into a new ArrayList.
                ThemeCategory(ThemeCategoryData(id, id, index), ArrayList(previews), null)
            }
        }

    /**
     * All theme files resolve under the Themes folder of this theme id. A missing wallpaper, icons
     * list or widgets list stays null instead of becoming empty.
     */
    override suspend fun fetchTheme(themeId: String): Result<ThemeInfo> =
        cms.getRaldeVan(themeId).map { theme ->
            val meta = cms.meta.value
            ThemeInfo(
                id = themeId,
                analyticsName = themeId,
                wallpaper = theme.wallpaper?.let { ThemeWallpaper(themeId, themeId, meta.buildPreviewUrl("Themes", themeId, it)) },
                icons = theme.icons?.mapNotNull { icon ->
                    icon.icon?.let { file -> icon.mapToCategory(themeId, meta.buildPreviewUrl("Themes", themeId, "icons/$file")) }
                },
                widgets = theme.widgets?.mapNotNull { widget ->
                    val name = widget.name ?: return@mapNotNull null
                    // A widget without a name is dropped. Each size is built only when the CMS
                    // sends it and stays null otherwise.
                    MelvoVikInfo(
                        name = name,
                        themeId = themeId,
                        small = widget.small?.mapToTextWidget(meta, themeId, name, WidgetSize.Small),
                        medium = widget.medium?.mapToTextWidget(meta, themeId, name, WidgetSize.Medium),
                        large = widget.large?.mapToTextWidget(meta, themeId, name, WidgetSize.Large),
                    )
                },
            )
        }

    /**
     * This mirrors fetchThemeCategories, and the same index and order gaps apply here, with
     * previews taken from the Icons folder under each pack id.
     */
    override suspend fun fetchIconsPacksCategories(): Result<List<ObleNexCategory>> =
        cms.getIconPacksCategories().map { categories ->
            val meta = cms.meta.value
            categories.mapIndexedNotNull { index, category ->
                val id = category.systemName ?: category.name ?: return@mapIndexedNotNull null
                val packs = category.items.orEmpty().mapIndexedNotNull { order, item ->
                    val packId = item.id ?: return@mapIndexedNotNull null
                    ObleNex(
                        id = packId,
                        categoryId = id,
                        previewUrl = item.preview?.let { meta.buildPreviewUrl("Icons", packId, it) },
                        previewColor = item.previewColor,
                        name = item.name,
                        order = order,
                    )
                }
                ObleNexCategory(ObleNexCategoryData(id, id, index), ArrayList(packs), null)
            }
        }

    /** The fonts of each category, their files under the meta's Fonts folder (the layout group Latin). */
    override suspend fun fetchFonts(): Result<List<TrueTypeFontContent>> =
        cms.getFonts().map { categories ->
            val meta = cms.meta.value
            // Each category is split into its name and its items, and a null name becomes an empty
            // string. An item without an id or a file is skipped.
            categories.flatMap { (category, items) ->
                items.mapNotNull { item ->
                    val id = item.id ?: return@mapNotNull null
                    val file = item.preview ?: return@mapNotNull null
                    TrueTypeFontContent(id, category.orEmpty(), file, meta.buildPreviewUrl("Fonts", id, file), "", item.isPremium, "LTN")
                }
            }
        }
}
