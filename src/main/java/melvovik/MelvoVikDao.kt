package melvovik

/**
 * The widget themes table's DAO (theme_widget, implemented by app.melvovik.MelvoVikDao2), under the
 * name the database and its components use.
 */
typealias MelvoVikDao = app.melvovik.MelvoVikDao
