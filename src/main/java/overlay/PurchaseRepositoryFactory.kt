package overlay

import app.database.dao.SettingDao
import app.di2.AppComponentsImpl

/** Hands the component's setting DAO to its lazy property. */
class PurchaseRepositoryFactory(private val component: AppComponentsImpl, private val kind: Int) : () -> SettingDao {
    override fun invoke(): SettingDao = component.database.settingDao()
}
