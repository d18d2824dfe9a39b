/*
 * Handles a daily alarm by sending an update broadcast for the Medium AnalogClock widgets, then
 * setting the next day's alarm. Each run schedules the next one, so the chain keeps going only
 * while onReceive runs. The widget refresh happens in a coroutine. goAsync keeps the broadcast
 * alive until that coroutine finishes.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.locale.ModuleProvider
import app.widget.data.WidgetRemoteSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AppLogger
import widget.WidgetSize
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import java.util.Calendar
import java.util.Locale

class DailyReceiver : BroadcastReceiver(), KoinComponent {
    private val settings by inject<ModuleProvider>()
    private val widgetRepository by inject<WidgetRemoteSource>()

    /**
     * This initializer runs when the receiver is built, so it resolves the lazily injected
     * settings through Koin at that point. SupervisorJob stops one failed launch from cancelling
     * the scope.
     */
    private val scope = CoroutineScope(settings.getThemeRepository() + SupervisorJob())

    /**
     * The broadcast is sent even when no Medium widgets match, and then it carries an empty ID
     * array.
     */
    private suspend fun updateMediumWidgets(context: Context) {
        val widgets = widgetRepository.fetchWidgetPreview("AnalogClock".lowercase(Locale.ROOT))
        val mediumWidgets = widgets.filter { it.size == "Medium" }
        val mediumWidgetsIds = mediumWidgets.map { it.appWidgetId }.toIntArray()
        val intentMedium = Intent(context, Class.forName(WidgetSize.Medium.providerClassName))
        intentMedium.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        intentMedium.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, mediumWidgetsIds)
        intentMedium.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.sendBroadcast(intentMedium)
    }

    override fun onReceive(context: Context, intent: Intent) {
        AppLogger.log("[Global Fonts][Widgets] onReceive daily")

        val pendingResult = goAsync()
        // invokeOnCompletion runs on success, failure or cancellation, so finish is always called
        // once the coroutine ends.
        scope.launch { updateMediumWidgets(context) }.invokeOnCompletion { pendingResult.finish() }

        // The reschedule runs right away, without waiting for the update, so a failed refresh does
        // not break the daily chain.
        scheduleDailyAlarm(context)
    }

    companion object {
        /**
         * Example: at 14:37:12 on day D, the alarm is set for 14:00:00.000 on day D+1.
         */
        fun scheduleDailyAlarm(context: Context) {
            val calendar = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis()
                add(Calendar.DATE, 1)
                add(Calendar.HOUR, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            val intent = Intent(context, DailyReceiver::class.java)
            // The fixed request code and FLAG_UPDATE_CURRENT give the same PendingIntent on every
            // call, so AlarmManager replaces any earlier alarm instead of adding another one.
            val pendingIntent = PendingIntent.getBroadcast(
                context, 9003, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // This alarm can fire in Doze, but its timing is not exact.
            alarmManager.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                pendingIntent
            )
        }
    }
}
