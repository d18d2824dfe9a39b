/*
 * Wraps a preview id string for ContentId's toString label.
 */
package app.content2

@JvmInline
value class PreviewId(val value: String)
