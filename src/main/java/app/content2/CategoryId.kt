/*
 * Wraps a category id string; its generated toString labels the id inside other models.
 */
package app.content2

@JvmInline
value class CategoryId(val value: String)
