package app.gesture

/**
 * Listener for keyboard events that a component registers on the keyboard host through
 * ImeHost.setKeyboardListener.
 */
interface LabelTextBinder
