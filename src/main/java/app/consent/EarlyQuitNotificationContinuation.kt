/*
 * Posts a one-time reminder notification one second after it is called, but only if no navigation
 * is active by then. Tapping the notification relaunches MainActivity in a fresh task, with extras
 * naming the HTML banner destination and the given banner type. The notification and its analytics
 * event go out only when posting is allowed on this Android version. The early-quit flag is set
 * whenever the navigation check passes, whether or not anything was posted.
 */
package app.consent

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.actions.NavigationState
import analytics.interactor.AnalyticsTracker
import app.analytics.events3.OnboardingShownEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivityViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.koin.android.ext.android.get

suspend fun CoroutineScope.earlyQuitNotification(
    bannerType: BannerType,
    viewModel: MainActivityViewModel
) {
    // This wait means a navigation that starts within the first second suppresses the
    // notification; cancelling the scope during it skips everything below.
    delay(1000L)
    if (viewModel.screenStateFlow.currentNavigation() is NavigationState.NavigationNone) {
        val application2 = viewModel.application
        val title = application2.getString(R.string.notification_early_quit_title)
        val text = application2.getString(R.string.notification_early_quit_text)
        val intent = Intent(application2, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes any existing task stack, so the activity
        // starts fresh.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("destination_res_id", R.id.nav_graph_feature_html_banner)
        intent.putExtra("banner_type", bannerType)
        // FLAG_ONE_SHOT lets this pending intent fire only once, and IMMUTABLE keeps its extras
        // unchanged.
        val pending = PendingIntent.getActivity(application2, 8501, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(application2, "cool.fonts.symbol.keyboard.custom.fancy.text.editor.main").setSmallIcon(R.drawable.ic_notification_small)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pending)
            .setAutoCancel(true)
        val notificationManager = NotificationManagerCompat.from(
            application2
        )
        val sdkInt = Build.VERSION.SDK_INT
        // Without the runtime permission on Android 13+ the notification is skipped
        if (sdkInt < 33 || ContextCompat.checkSelfPermission(
                application2.applicationContext,
                "android.permission.POST_NOTIFICATIONS"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Because the id is fixed at 8001, a later post with the same id replaces this
            // notification instead of adding a second one.
            notificationManager.notify(8001, builder.build())
            application2.get<AnalyticsTracker>()
                .logEvent(OnboardingShownEvent())
        }
        // The flag is set even when the permission check blocked posting.
        viewModel.markEarlyQuitNotificationShown.setEarlyQuitNotificationShown()
    }
}
