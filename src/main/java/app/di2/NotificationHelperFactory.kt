package app.di2

import app.database.dao.IndexedKeyboardThemeDao

/** Hands the component's indexed keyboard theme DAO to its lazy property. */
class NotificationHelperFactory(private val component: AppComponentsImpl) : () -> IndexedKeyboardThemeDao {
    override fun invoke(): IndexedKeyboardThemeDao = component.database.indexedKeyboardThemeDao()
}
