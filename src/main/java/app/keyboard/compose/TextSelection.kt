package app.keyboard.compose

/**
 * A range of text in the editor, start to end (start <= end). -1 marks an unknown position.
 * Used for the selection, the composing region and the current word.
 */
data class TextSelection(
    val start: Int,
    val end: Int,
) {
    /** Both ends are known positions. */
    val isValid: Boolean get() = start >= 0 && end >= 0

    /** A plain cursor: nothing selected. */
    val isCursorMode: Boolean get() = isValid && start == end

    /** Some text is selected. */
    val isSelectionMode: Boolean get() = isValid && start != end

    /** A plain cursor, around which the current word is looked up. */
    val isActive: Boolean get() = isCursorMode

    /** Positions unknown: nothing around the cursor can be read. */
    val isLocked: Boolean get() = !isValid

    val length: Int get() = if (isValid) end - start else 0

    fun hasSelection(): Boolean = isSelectionMode

    fun hasCursor(): Boolean = isCursorMode

    /** As a composing region: it covers at least one character. */
    fun hasComposingRegion(): Boolean = isSelectionMode

    companion object {
        val EMPTY = TextSelection(-1, -1)
        val DEFAULT = EMPTY
    }
}
