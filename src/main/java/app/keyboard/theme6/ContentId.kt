/*
 * Identifies content by preview and category ids; isSameAs requires both to match.
 */
package app.keyboard.theme6

interface ContentId {

    val previewId: String

    val categoryId: String

    fun isSameAs(keyboardId: ContentId): Boolean {
        return keyboardId.previewId == previewId && keyboardId.categoryId == categoryId
    }
}
