package app.keyboard.adapter

/**
 * "Keyboard not enabled" status item
 */
object NotEnabledItem
