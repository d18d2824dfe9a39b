package app.di2

import melvovik.MelvoVikDao

/** Hands the component's widget theme DAO to its lazy property. */
class SchedulerFactory(private val component: AppComponentsImpl) : () -> MelvoVikDao {
    override fun invoke(): MelvoVikDao = component.database.widgetThemeDao()
}
