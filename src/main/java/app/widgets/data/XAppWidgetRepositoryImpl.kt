package app.widgets.data

import android.appwidget.AppWidgetManager
import android.content.Intent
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

    /** Sends the update to the provider that the widget [id] is placed with, so that it is drawn. */
    override suspend fun syncWidget(id: Int) {
        val ctx = contextHolder.getApplicationContext()
        val provider = AppWidgetManager.getInstance(ctx).getAppWidgetInfo(id)?.provider ?: return
        ctx.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
    }

    override suspend fun loadWidgets(analogType: WidgetType): List<AppWidget> =
        GetByTypeLambda(this, analogType)()
}
