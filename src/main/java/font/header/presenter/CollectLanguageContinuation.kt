/*
 * Keeps the presenter's header state in step with the keyboard's layout group. Each distinct group
 * starts a combined stream of that group's fonts, categories and status. Every emission rebuilds
 * the grouped and flattened font lists and writes them into presenter.state. Category entries
 * become fonts by numeric id, each group gets a localized header, and the selected positions fall
 * back to 0 when nothing matches.
 */
package font.header.presenter

import fontsection.FontCategoryHeaderUi
import fontsection.FontSectionUi
import app.theme.group.ItemGroup
import java.util.Locale
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import languages.LanguageGroup

class CollectLanguageContinuation(
    private val presenter: FontHeaderPresenter,
) {
    /**
     * Suspends while the flow is collected; a new layout group cancels the previous combine
     * through flatMapLatest, and distinctUntilChanged keeps a repeated group from restarting it.
     */
    suspend fun invoke() {
        presenter.keyboardLanguagesInteractor.languages.map {
            it.layoutGroup
        }.distinctUntilChanged().flatMapLatest { layoutGroup ->
            combine(
                presenter.unicodeFontInteractor.fonts(layoutGroup),
                presenter.unicodeFontInteractor.categories(layoutGroup),
                presenter.unicodeFontInteractor.status
            ) { fontsEntity, languages, fontState ->
                val id = fontState
                val categories = languages.map { lang ->
                    val fonts = lang.fonts.mapNotNull { name ->
                        // The font id follows the "FONTS" prefix of the entry
                        val fid =
                            name.substringAfter("FONTS", name)
                                .toIntOrNull()
                        // An entry such as "FONTS12" yields 12. A bare "7" has no prefix, so the
                        // whole string is parsed and yields 7. "abc" parses to null and is
                        // dropped, as is any id with no matching font.
                        fid?.let { lid -> fontsEntity.find { it.id == lid } }
                    }.map { f ->
                        FontSectionUi(lang.name, f.id, f.nameUi, f.id == id, f.layoutGroup)
                    }
                    // Prefers the header name for the device language, then "en", then an empty
                    // string.
                    val locale = Locale.getDefault().language.lowercase()
                    val localizedName = lang.localizations.firstOrNull {
                        it.language == locale
                    }
                        ?.name ?: lang.localizations.firstOrNull {
                        it.language == "en"
                    }?.name ?: ""
                    LanguageGroup(
                        languageCode = lang.id,
                        categoryName = lang.name,
                        localizedName = localizedName,
                        fonts = fonts
                    )
                }
                val itemGroups = categories.map {
                    ItemGroup(FontCategoryHeaderUi(it.categoryName, it.localizedName), it.fonts.toMutableList())
                }
                // The default item sits outside every group and carries an empty language name.
                val standardFontId = fontsEntity.find { it.fontName == "Standart" }
                val defaultItem = standardFontId?.let { f ->
                    FontSectionUi("", f.id, f.nameUi, f.id == id, f.layoutGroup)
                }

                // A font listed under two languages appears twice here; sorting by id means
                // indexes differ from the grouped order.
                val fontUiList: List<FontSectionUi> =
                    itemGroups.flatMap { it.items }.sortedBy(FontSectionUi::fontId)

                val chosen = fontUiList.find(FontSectionUi::isSelected)
                // With no selected font, chosen is null, the comparison is always false and the
                // result is -1.
                val headerIndex = itemGroups.indexOfFirst { group ->
                    group.items.any { chosen?.fontId == it.fontId }
                }
                val fontIndex = fontUiList.indexOfFirst(FontSectionUi::isSelected)

                presenter.state.update {
                    it.copy(
                        defaultFont = defaultItem,
                        fontsUi = fontUiList,
                        categoryUiGroups = itemGroups,
                        selectedFontPosition = if (fontIndex < 0) 0 else fontIndex,
                        selectedCategoryHeaderPosition = if (headerIndex < 0) 0 else headerIndex
                    )
                }
            }
        }.collect()
    }
}
