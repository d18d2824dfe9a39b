/*
 * Singleton ContentId for the explore-themes entry; both ids return the same constant.
 */
package app.keyboard.theme6

data object ExploreThemesId : ContentId {
    const val PREVIEW_ID = "EXPLORE_THEME_ID"
    const val CATEGORY_ID = "EXPLORE_THEME_ID"

    override val previewId: String
        get() = PREVIEW_ID

    override val categoryId: String
        get() = CATEGORY_ID
}
