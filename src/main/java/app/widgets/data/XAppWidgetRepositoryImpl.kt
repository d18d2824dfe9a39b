package app.widgets.data

import app.locale.ResourceProvider
import app.state.Verifier
import app.serializers.AppWidget
import app.widget.data.WidgetRemoteSource
import repository.AdConfig
import widget.WidgetType

/** The X widgets placed on the home screen, read from the x_appwidget table (AppWidgetDbDataSource). */
class XAppWidgetRepositoryImpl(
    val contextHolder: ResourceProvider,
    val dbDataSource: WidgetRemoteSource,
) : AdConfig, Verifier {

    override suspend fun syncWidgets() = StartUpdateLambda(this)()

    /**
     * TimeChangeReceiver's widget update after the clock, time zone or date changed: the tick,
     * hourly and daily alarms are set again and each size's provider redraws its widgets.
     */
    override suspend fun verify(): Any? = syncWidgets()

    override suspend fun syncWidget(id: Int) = dbDataSource.applyPendingPin(id)

    override suspend fun loadWidgets(analogType: WidgetType): List<AppWidget> =
        GetByTypeLambda(this, analogType)()
}
