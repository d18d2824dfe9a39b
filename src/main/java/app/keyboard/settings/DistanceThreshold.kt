package app.keyboard.settings

/** How far a finger must move for a swipe (dp). */
enum class DistanceThreshold(val dp: Float) {
    VERY_SHORT(12f),
    SHORT(24f),
    NORMAL(32f),
    LONG(48f),
    VERY_LONG(72f),
}
