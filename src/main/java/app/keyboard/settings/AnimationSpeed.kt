package app.keyboard.settings

/**
 * These variables represent the different animation speeds.
 */
internal enum class AnimationSpeed {
    /**
     * Entries go from slowest to fastest; NORMAL is ordinal 2, the middle entry.
     */
    VERY_SLOW,
    SLOW,
    NORMAL,
    FAST,
    VERY_FAST,
}
