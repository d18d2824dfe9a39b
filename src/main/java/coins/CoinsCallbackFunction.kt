/*
 * Picks one of two callback bodies by kind. With kind 0, target is a ResourceProvider and arg is a
 * millisecond timestamp, and it sets an exact wake-up alarm that fires DailyGiftReceiver. With any
 * other kind, arg goes to a ValueCallback. Both paths return Unit.
 */
package coins

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.locale.ResourceProvider
import callback.ValueCallback
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.receiver.DailyGiftReceiver

// Merged single-argument callbacks; `kind` picks the body that runs.
internal class CoinsCallbackFunction(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> (target as ResourceProvider).run {
            val triggerAtMs = (arg as Long)
            val context = getApplicationContext()
            // The fixed request code 11001 with FLAG_UPDATE_CURRENT reuses the same PendingIntent
            // on each call, so a new alarm replaces the earlier one instead of adding another.
            val intent = PendingIntent.getBroadcast(
                context,
                11001,
                Intent(context, DailyGiftReceiver::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
            // Schedules the daily gift broadcast one day after the given time.
            (context.getSystemService(Context.ALARM_SERVICE) as android.app.AlarmManager)
                .setExact(AlarmManager.RTC_WAKEUP, triggerAtMs + 86_400_000L, intent)
            Unit
        }
        else -> {
            (target as ValueCallback).accept(arg)
            Unit
        }
    }
}
