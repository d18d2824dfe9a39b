package app.keyboard.settings

/**
 * These variables represent the different text length values.
 */
internal enum class TextLength {
    /**
     * Entries go from shortest to longest, so compareTo follows length order.
     */
    VERY_SHORT,
    SHORT,
    NORMAL,
    LONG,
    VERY_LONG,
}
