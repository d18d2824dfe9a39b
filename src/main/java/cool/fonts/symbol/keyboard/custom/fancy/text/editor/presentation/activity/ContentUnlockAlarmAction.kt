/*
 * Cancels the alarm that delivers broadcasts to DailyGiftReceiver once the content-unlocked status
 * arrives as true; a false status is only logged and changes nothing.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.receiver.DailyGiftReceiver
import logging.AppLogger

class ContentUnlockAlarmAction(private val viewModel: MainActivityViewModel) {

    suspend operator fun invoke(contentUnlockedStatus: Boolean) {

        AppLogger.log("[AppFlow][AdsFlow] contentUnlockedStatus collect $contentUnlockedStatus")

        if (contentUnlockedStatus) {

            val intent = Intent(viewModel.application, DailyGiftReceiver::class.java)

            // Android matches this against the PendingIntent held by AlarmManager by request code
            // 11001 and an Intent for the same receiver class, so both must agree with the ones
            // used when the alarm was set, or the cancel finds nothing.
            val pendingIntent = PendingIntent.getBroadcast(
                viewModel.application,
                11001,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val alarmManager =
                viewModel.application.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            // Cancelling removes every pending alarm tied to this PendingIntent; if none is set,
            // the call does nothing.
            alarmManager.cancel(pendingIntent)
        }
    }
}
