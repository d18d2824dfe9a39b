/*
 * Starts widget refreshing. When loadConfig returns a positive count, it schedules the tick,
 * hourly and daily alarms and fires the hourly and daily receivers once at once. Then, for each
 * widget size that has placed widgets, it sends an update broadcast to that size's provider class
 * carrying those ids.
 */
package app.widgets.data

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.receiver.DailyReceiver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.receiver.HourlyReceiver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.receiver.TickReceiver
import widget.WidgetSize

class StartUpdateLambda(private val repository: XAppWidgetRepositoryImpl) {
    suspend operator fun invoke() {
        val ctx: Context = repository.contextHolder.getApplicationContext()
        val count = repository.dbDataSource.loadConfig()
        // A count of zero or less skips all alarm scheduling, but the update broadcasts below
        // still run.
        if (count > 0) {
            TickReceiver.scheduleNextTick(ctx)
            HourlyReceiver.scheduleNextHour(ctx)
            DailyReceiver.scheduleDailyAlarm(ctx)
            ctx.sendBroadcast(Intent(ctx, HourlyReceiver::class.java))
            ctx.sendBroadcast(Intent(ctx, DailyReceiver::class.java))
        }
        val mgr = AppWidgetManager.getInstance(ctx)
        for (size in WidgetSize.entries) {
            val ids = mgr.getAppWidgetIds(
                ComponentName(ctx, size.providerClassName)
            )
            // Sizes with no placed instances get no broadcast, so each provider only hears about
            // its own live ids.
            if (ids.isEmpty()) continue
            val intent = Intent(ctx, Class.forName(size.providerClassName)).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            ctx.sendBroadcast(intent)
        }
    }
}
