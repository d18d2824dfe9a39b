package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer

/** Lifecycle state of the app's main screen, as published to the view models. */
enum class ScreenState {
    Created,
    Started,
    Resumed,
    Paused,
    Stopped,
    Destroyed
}
