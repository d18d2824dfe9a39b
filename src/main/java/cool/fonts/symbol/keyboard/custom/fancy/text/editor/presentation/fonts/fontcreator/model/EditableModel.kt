package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.model

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.model.svgpath.SvgPath

/**
 * One glyph as the font creator's EditableView edits it: the strokes drawn so far ([undoItems], in
 * drawing order), the redo snapshot ([redoItems]) and the height of the strokes' bounding box.
 */
data class EditableModel(
    val height: Int = 0,
    val undoItems: List<SvgPath> = emptyList(),
    val redoItems: List<SvgPath> = emptyList(),
)
