package di

import app.database.dao.StyleDao
import app.di2.AppComponentsImpl

/** Hands the component's style DAO to its lazy property. */
class ThemeProviderFactory(private val component: AppComponentsImpl, private val kind: Int) : () -> StyleDao {
    override fun invoke(): StyleDao = component.database.styleDao()
}
