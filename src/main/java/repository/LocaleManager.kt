package repository

/**
 * The theme wallpapers and widget infos DAO (app.theme.data.MelvoVikDao, AppDatabase.melvoVikDao())
 * under the name AppComponents gives it.
 */
typealias LocaleManager = app.theme.data.MelvoVikDao
