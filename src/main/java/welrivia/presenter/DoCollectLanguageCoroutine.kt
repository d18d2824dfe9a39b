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
import font.item.WelriViaItem
import sticker.WelriViaCategoryHeader
import sticker.WelriViaSection
import app.text.style.TypefaceSpan

class DoCollectLanguageCoroutine(
	private val presenter: WelriViaHeaderPresenter
) {
	suspend fun CoroutineScope.doCollectLanguage() {
		// Font lists are re-queried only when the layout group changes, and flatMapLatest cancels
		// the previous group's font observation.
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
					val selectedWelriViaId =
						presenter.keyboardPreferencesStorage.getKeyboardHintSettings().welriViaId
					fonts.mapNotNull { font ->
						val enabled = font.managedSettingProperty.isEnabled
						val welriViaCategory = font.categoryName
						val welriViaCategoryLocalizedName = font.categoryLocalizedName
						val welriViaId = font.id
						val welriViaPosition = font.managedSettingProperty.position
						val welriViaFilePath = font.filePath
						val isSelected = welriViaId == selectedWelriViaId
						if (enabled) {
							val typeface = try {
								if (welriViaFilePath.contains("/android_asset/")) {
									val assetPath =
										welriViaFilePath.substringAfter("/android_asset/", welriViaFilePath)
									Typeface.createFromAsset(
										presenter.trueTypeFontMapper.assetManager,
										assetPath
									)
								} else {
									Typeface.createFromFile(welriViaFilePath)
								}
							} catch (iae: Exception) {
								AppLogger.log(iae.localizedMessage)
								// Fonts that fail to load are skipped
								return@mapNotNull null
							}
							// The title is the id padded with one space on each side, and the span
							// covers all of it.
							val spaceId = " $welriViaId "
							val fontTitle = SpannableStringBuilder(spaceId)
							fontTitle.setSpan(
								TypefaceSpan(typeface),
								0,
								spaceId.length,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
							)
							WelriViaItem(
								welriViaId,
								fontTitle,
								welriViaCategory,
								welriViaCategoryLocalizedName,
								welriViaFilePath,
								welriViaPosition,
								isSelected
							)
						} else null
					}.sortedWith(FontIdComparator())
				}.map { fonts ->
					// Without a stored selection, the first font becomes selected
					if (fonts.none { it.isSelected }) {
						// An empty list stays empty, so nothing is selected.
						if (fonts.isNotEmpty()) {
							val firstFont = fonts[0]
							val mutableFonts = fonts.toMutableList()
							mutableFonts[0] = firstFont.copy(
								isSelected = true
							)
							mutableFonts as List<WelriViaItem>
						} else fonts
					} else fonts
				}

			}.collect { fonts ->
				val welriViaCategories = ArrayList<ItemGroup<WelriViaCategoryHeader, WelriViaSection>>()
				// groupBy keeps first-appearance order, so categories follow the position of their
				// first font.
				fonts.groupBy { font ->
					font.category
				}.onEach { (fontCategorySlug, fontList) ->
					val categoryTitle: String =
						fontList.firstOrNull()?.categoryLocalizedName ?: ""
					val fontCategoryHeader = WelriViaCategoryHeader(
						fontCategorySlug,
						categoryTitle
					)
					welriViaCategories.add(
						ItemGroup(
							fontCategoryHeader,
							fontList.map { font ->
								WelriViaSection(
									fontCategorySlug,
									font
								)
							}.toMutableList()
						)
					)
				}

				val selectedWelriVia =
					fonts.firstOrNull { it.isSelected }

				// This holds a category index, not a slug, and it is -1 when nothing is selected,
				// which the state stores as 0.
				val selectedCategorySlug = welriViaCategories.indexOfFirst { catFonts ->
					catFonts.items.find { fontItem -> fontItem.fontItem.id == selectedWelriVia?.id } != null
				}
				presenter.stateFlow.update {
					it.copy(
						isVisible = it.isVisible,
						fonts = fonts,
						welriViaCategories = welriViaCategories,
						selectedWelriVia = selectedWelriVia,
						selectedCategoryHeaderPosition = if (selectedCategorySlug < 0) 0 else selectedCategorySlug,
					)
				}
			}
	}
	/**
	 * Orders fonts by position only; sortedWith is stable, so equal positions keep their incoming
	 * order.
	 */
	class FontIdComparator : Comparator<WelriViaItem> {
		override
		fun compare(o1: WelriViaItem, o2: WelriViaItem): Int {
			return o1.position.compareTo(o2.position)
		}
	}
}
