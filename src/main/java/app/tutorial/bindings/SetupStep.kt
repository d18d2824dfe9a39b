package app.tutorial.bindings

/** Where the keyboard setup stands: nothing done, keyboard enabled, keyboard chosen, finished. */
enum class SetupStep {
    NONE,
    KEYBOARD_INSTALLED_STEP,
    KEYBOARD_ENABLED_STEP,
    KEYBOARD_FINISH_STEP,
}
