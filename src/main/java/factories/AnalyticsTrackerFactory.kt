package factories

import app.di2.AppComponentsImpl
import app.icons.IconCoverDao

/** Hands the component's icon cover DAO to its lazy property. */
class AnalyticsTrackerFactory(private val component: AppComponentsImpl, private val kind: Int) : () -> IconCoverDao {
    override fun invoke(): IconCoverDao = component.database.iconCoverDao()
}
