package app.di2

import app.database.dao.SettingDao2

/** Hands the component's second setting DAO to its lazy property. */
class WidgetRegistryFactory(private val component: AppComponentsImpl) : () -> SettingDao2 {
    override fun invoke(): SettingDao2 = component.database.settingDao2()
}
