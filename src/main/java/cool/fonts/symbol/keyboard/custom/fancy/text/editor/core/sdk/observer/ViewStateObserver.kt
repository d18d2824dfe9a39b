package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer

/** Marks a screen that observes its view model this way; it adds no members of its own. */
interface ViewStateObserver
