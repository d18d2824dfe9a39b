/*
 * Wraps an Int font id in an inline value class: an Int at runtime, but its own type in
 * signatures.
 */
package app.keyboard.model

@JvmInline
value class SelectedFontId(val value: Int)
