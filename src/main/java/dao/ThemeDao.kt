package dao

/**
 * AppDatabase.themeDao() and AppComponents name the `key_words` DAO ThemeDao (its provider,
 * DispatchFactory case 2, builds the KeyWordDao); this joins the two names.
 */
typealias ThemeDao = app.database.dao.KeyWordDao
