package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector.model

/** A highlight cover of a category: its picture ([coverUrl], [previewColor] until it loads); premium ones are bought. */
data class HighlightUi(
    val id: String,
    val name: String?,
    val coverUrl: String?,
    val previewColor: String?,
    val isPremium: Boolean,
)
