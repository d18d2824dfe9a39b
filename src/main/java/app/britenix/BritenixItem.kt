package app.britenix

import app.theme.group.ContentItem

/**
 * Extends ContentItem so it can be stored in BritenixCategory.items.
 */
data class BritenixItem(
    val value: String,
    val category: String,
    val background: Int,
    val tint: Int
) : ContentItem()
