/*
 * Turns the keyboard's stream of languages into grouped sticker font state on the presenter. Only
 * changes of layout group reach the font query, and flatMapLatest drops the query for the previous
 * script when a new one arrives. Each enabled font is loaded as a Typeface, given a styled title,
 * sorted by position and, if needed, a first selection. The collector groups the fonts by category
 * and writes the fonts, groups and selection into presenter.stateFlow.
 */
package welrivia.presenter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import app.theme.group.ItemGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import logging.AppLogger
import font.item.StickerFontItem
import sticker.StickerFontCategoryHeader
import sticker.StickerFontSection
import app.text.style.TypefaceSpan

class DoCollectLanguageCoroutine(
	private val presenter: StickerFontHeaderPresenter
) {
	/**
	 * Suspends for as long as the language flow stays active, since collect only returns when
	 * upstream completes.
	 */
	suspend fun CoroutineScope.doCollectLanguage() {
		presenter.keyboardLanguagesInteractor.languages
			.distinctUntilChanged { old, new ->
				old.layoutGroup == new.layoutGroup
			}
			.map {
				it.layoutGroup
			}.flatMapLatest { keyboardScript ->
				presenter.trueTypeFontInteractor.fonts(
					script = keyboardScript,
				).distinctUntilChanged().map { fonts ->
					val selectedStickerFontId =
						presenter.keyboardPreferencesStorage.getKeyboardHintSettings().stickerFontId
					fonts.mapNotNull { font ->
						val enabled = font.managedSettingProperty.isEnabled
						val stickerFontCategory = font.categoryName
						val stickerFontCategoryLocalizedName = font.categoryLocalizedName
						val stickerFontId = font.id
						val stickerFontPosition = font.managedSettingProperty.position
						val stickerFontFilePath = font.filePath
						val isSelected = stickerFontId == selectedStickerFontId
						if (enabled) {
							val typeface = try {
								// For example, "/x/android_asset/fonts/a.ttf" becomes
								// "fonts/a.ttf", a path relative to the asset root as AssetManager
								// expects.
								if (stickerFontFilePath.contains("/android_asset/")) {
									val assetPath =
										stickerFontFilePath.substringAfter("/android_asset/", stickerFontFilePath)
									Typeface.createFromAsset(
										presenter.trueTypeFontMapper.assetManager,
										assetPath
									)
								} else {
									Typeface.createFromFile(stickerFontFilePath)
								}
							} catch (iae: Exception) {
								AppLogger.log(iae.localizedMessage)
								// Fonts that fail to load are skipped
								return@mapNotNull null
							}
							// The span covers the whole padded string, from 0 to its length, so
							// the spaces around the id are drawn in the same typeface.
							val spaceId = " $stickerFontId "
							val fontTitle = SpannableStringBuilder(spaceId)
							fontTitle.setSpan(
								TypefaceSpan(typeface),
								0,
								spaceId.length,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
							)
							StickerFontItem(
								stickerFontId,
								fontTitle,
								stickerFontCategory,
								stickerFontCategoryLocalizedName,
								stickerFontFilePath,
								stickerFontPosition,
								isSelected
							)
						} else null
					}.sortedWith(FontIdComparator())
				}.map { fonts ->
					// Without a stored selection, the first font becomes selected
					if (fonts.none { it.isSelected }) {
						// An empty list passes through unchanged, which leaves no selected font
						// downstream.
						if (fonts.isNotEmpty()) {
							val firstFont = fonts[0]
							val mutableFonts = fonts.toMutableList()
							mutableFonts[0] = firstFont.copy(
								isSelected = true
							)
							mutableFonts as List<StickerFontItem>
						} else fonts
					} else fonts
				}

			}.collect { fonts ->
				val stickerFontCategories = ArrayList<ItemGroup<StickerFontCategoryHeader, StickerFontSection>>()
				// groupBy keeps the order in which each category first appears, so groups follow
				// the position-sorted font order.
				fonts.groupBy { font ->
					font.category
				}.onEach { (fontCategorySlug, fontList) ->
					val categoryTitle: String =
						fontList.firstOrNull()?.categoryLocalizedName ?: ""
					val fontCategoryHeader = StickerFontCategoryHeader(
						fontCategorySlug,
						categoryTitle
					)
					stickerFontCategories.add(
						ItemGroup(
							fontCategoryHeader,
							fontList.map { font ->
								StickerFontSection(
									fontCategorySlug,
									font
								)
							}.toMutableList()
						)
					)
				}

				val selectedStickerFont =
					fonts.firstOrNull { it.isSelected }

				// This is -1 when no font is selected, as with an empty list, and is then stored
				// as header position 0.
				val selectedCategorySlug = stickerFontCategories.indexOfFirst { catFonts ->
					catFonts.items.find { fontItem -> fontItem.fontItem.id == selectedStickerFont?.id } != null
				}
				presenter.stateFlow.update {
					it.copy(
						isVisible = it.isVisible,
						fonts = fonts,
						stickerFontCategories = stickerFontCategories,
						selectedStickerFont = selectedStickerFont,
						selectedCategoryHeaderPosition = if (selectedCategorySlug < 0) 0 else selectedCategorySlug,
					)
				}
			}
	}
	/**
	 * Orders fonts by position ascending; sortedWith is stable, so fonts with equal positions keep
	 * their incoming order.
	 */
	class FontIdComparator : Comparator<StickerFontItem> {
		override
		fun compare(o1: StickerFontItem, o2: StickerFontItem): Int {
			return o1.position.compareTo(o2.position)
		}
	}
}
