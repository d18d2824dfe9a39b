package app.ui.permission

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/**
 * Creates the app's notification channel ("cool.fonts.symbol.keyboard.custom.fancy.text.editor.main"), on which the early-quit notification
 * (EarlyQuitNotificationContinuation) is posted. Channels exist from API 26.
 */
fun prepareNotificationChannel(context: Context) {
    if (Build.VERSION.SDK_INT < 26) return
    val channel = NotificationChannel(
        "cool.fonts.symbol.keyboard.custom.fancy.text.editor.main",
        context.getString(R.string.app_name),
        NotificationManager.IMPORTANCE_DEFAULT,
    )
    context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
}
