/*
 * These classes refresh the clock and XPanel widgets once a minute. Each delivery fetches preview
 * records for both kinds from WidgetRemoteSource and groups their app widget ids by size name. It
 * then broadcasts ACTION_APPWIDGET_UPDATE to each size's provider class and re-arms an exact alarm
 * that fires this receiver again. The loop continues only while each alarm is delivered, and it
 * starts only once scheduleNextTick is called or a broadcast reaches the receiver.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.locale.ModuleProvider
import app.serializers.AppWidget
import app.widget.data.WidgetRemoteSource
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import widget.WidgetSize

class TickReceiver : BroadcastReceiver(), KoinComponent {
    companion object {
        // Arms an exact alarm for the start of the next minute, which fires this receiver again.
        fun scheduleNextTick(context: Context) {
            // This rounds up to the next minute boundary. For example, 10:15:42.300 plus one
            // minute is 10:16:42.300, and zeroing the seconds and milliseconds gives 10:16:00.000,
            // so the alarm is between just over 0 and 60 seconds ahead.
            val cal = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis()
                add(Calendar.MINUTE, 1)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // The fixed request code and the same target intent yield a matching PendingIntent
            // each time, so a new alarm replaces the pending one instead of stacking.
            val pi = PendingIntent.getBroadcast(
                context,
                9001,
                Intent(context, TickReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            // RTC_WAKEUP uses wall-clock time and wakes the device. The AllowWhileIdle variant
            // lets the alarm fire during Doze.
            am.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                cal.timeInMillis,
                pi
            )
        }
    }

    private val configLazy by lazy { get<ModuleProvider>() }

    private val repositoryLazy by lazy { get<WidgetRemoteSource>() }

    private val scope = CoroutineScope(configLazy.getThemeRepository() + SupervisorJob())

    override fun onReceive(context: Context, intent: Intent) {
        val pendingResult = goAsync()
        scope.launch {
            // Records from both kinds are merged, so each size gets one broadcast covering clock
            // and XPanel widgets alike.
            val ids = mutableListOf<AppWidget>()
            ids.addAll(repositoryLazy.fetchWidgetPreview("DigitalClock".lowercase()))
            ids.addAll(repositoryLazy.fetchWidgetPreview("XPanel".lowercase()))

            WidgetSize.entries.forEach { size ->
                val appWidgetIds = ids.filter {
                    it.size == size.name
                }.map {
                    it.appWidgetId
                }

                val provider = Class.forName(size.providerClassName)

                val intent = Intent(context, provider).apply {
                    action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds.toIntArray())
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                context.sendBroadcast(intent)
            }
        }.invokeOnCompletion { pendingResult.finish() }

        // The next alarm is armed synchronously, right after the coroutine launches, so it is set
        // even if the refresh later throws.
        scheduleNextTick(context)
    }
}
