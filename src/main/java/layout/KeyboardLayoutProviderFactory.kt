package layout

import app.di2.AppComponentsImpl
import app.localization.LocalizedNameDao

/** Hands the component's localized name DAO to its lazy property. */
class KeyboardLayoutProviderFactory(private val component: AppComponentsImpl, private val kind: Int) : () -> LocalizedNameDao {
    override fun invoke(): LocalizedNameDao = component.database.localizedNameDao()
}
