/*
 * Wraps a language string for ContentLocalization's toString label.
 */
package app.content2

@JvmInline
value class ContentLanguage(val value: String)
