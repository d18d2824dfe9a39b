/*
 * Lists the demo modes; isDemo is true for every mode except NONE.
 */
package app.keyboard.presentation

enum class DemoMode {
    NONE,
    TEST_CHAT,
    FONTS_DRESSING;

    val isDemo: Boolean
        get() = this != NONE
}
