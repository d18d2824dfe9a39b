package app.keyboard.settings

/** How fast a finger must move for a swipe (dp per second). */
enum class VelocityThreshold(val dpPerSecond: Float) {
    VERY_SLOW(400f),
    SLOW(800f),
    NORMAL(1200f),
    FAST(1600f),
    VERY_FAST(2000f),
}
