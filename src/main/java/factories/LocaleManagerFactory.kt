package factories

import app.di2.AppComponentsImpl
import repository.LocaleManager

/** Hands the component's theme widget DAO to its lazy property. */
class LocaleManagerFactory(private val component: AppComponentsImpl, private val kind: Int) : () -> LocaleManager {
    override fun invoke(): LocaleManager = component.database.melvoVikDao()
}
