package repository

import app.serializers.AppWidget
import widget.WidgetType

/**
 * The X widgets (clock, weather, xpanel) placed on the home screen (XAppWidgetRepositoryImpl): the
 * receivers, the widget preview and the app's start keep them in step with the launcher.
 */
interface AdConfig {
    /** Schedules the widgets' alarms and sends each size's provider its update (StartUpdateLambda). */
    suspend fun syncWidgets()

    /** Redraws the widget [id] once its pin is bound. */
    suspend fun syncWidget(id: Int)

    /** The placed widgets of one type. */
    suspend fun loadWidgets(analogType: WidgetType): List<AppWidget>
}
