package repository

/**
 * The theme categories and previews DAO (app.theme.data.ThemeDao, AppDatabase.themeCategoryDao())
 * under the name AppComponents gives it.
 */
typealias FontRepository = app.theme.data.ThemeDao
