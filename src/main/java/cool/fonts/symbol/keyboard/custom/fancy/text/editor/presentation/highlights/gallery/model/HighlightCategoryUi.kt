package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.gallery.model

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector.model.HighlightUi

/**
 * A row of the highlights gallery: a highlight category of the CMS ([categoryId]), headed by its
 * first cover ([cover]); its covers ([items]) are null until the row was seen and they were fetched.
 */
data class HighlightCategoryUi(
    val categoryId: String,
    val title: String?,
    val cover: HighlightUi?,
    val items: List<HighlightUi>?,
)

/** A cover tapped in the gallery: the highlight [id] of category [categoryId]. */
data class HighlightPick(
    val categoryId: String,
    val id: String,
    val isPremium: Boolean,
)
