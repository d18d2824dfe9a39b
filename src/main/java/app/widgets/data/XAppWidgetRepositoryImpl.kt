package app.widgets.data

import app.locale.ResourceProvider
import app.serializers.AppWidget
import app.widget.data.WidgetRemoteSource
import repository.AdConfig
import widget.WidgetType

/** The X widgets placed on the home screen, read from the x_appwidget table (AppWidgetDbDataSource). */
class XAppWidgetRepositoryImpl(
    val contextHolder: ResourceProvider,
    val dbDataSource: WidgetRemoteSource,
) : AdConfig {

    override suspend fun syncWidgets() = StartUpdateLambda(this)()

    override suspend fun syncWidget(id: Int) = dbDataSource.applyPendingPin(id)

    override suspend fun loadWidgets(analogType: WidgetType): List<AppWidget> =
        GetByTypeLambda(this, analogType)()
}
