package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect

/**
 * A finished story export: the file it was written to and whether it is a video.
 */
data class ExportResult(
    val path: String,
    val isVideo: Boolean,
)
