/*
 * HeaderItem subtype carrying a category label, a background, and normal and selected tints.
 */
package app.britenix

import app.theme.group.HeaderItem

data class BritenixHeader(
    val category: String,
    val background: Int,
    val tintColor: Int,
    val tintSelectedColor: Int
) : HeaderItem()
