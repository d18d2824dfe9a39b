/*
 * Refreshes the weather widgets once an hour. Each alarm broadcast starts a location lookup, then
 * a weather request, then a widget update, and it also arms the next alarm at the start of the
 * following hour. fetchLocation writes a placeholder into weatherApi.currentWeatherState, or it
 * passes the location result to weatherLocationTask or weatherFallbackTask. Every path ends in
 * updateWidgets.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.receiver

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import app.actions.ExceptionObserver
import app.locale.ModuleProvider
import app.widget.data.WidgetRemoteSource
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Calendar
import dialog.PermissionHelper
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import weather.CurrentWeatherData as CurrentWeather
import widget.WidgetSize
import widget.WidgetType
import weather.WeatherApi

class HourlyReceiver : BroadcastReceiver(), KoinComponent {
    private val moduleProvider by inject<ModuleProvider>()

    private val exceptionObserver by inject<ExceptionObserver>()

    private val widgetRemoteSource by inject<WidgetRemoteSource>()

    private val weatherApi by inject<WeatherApi>()

    /**
     * Jobs launched here share a SupervisorJob, so one failing fetch or update does not cancel the
     * others. The scope is never cancelled.
     */
    private val scope = CoroutineScope(moduleProvider.getThemeRepository() + SupervisorJob())

    companion object {
        // Finds the top of the next hour. For example, at 14:37:12 it adds an hour to get
        // 15:37:12, then zeroes the minutes, seconds and milliseconds to get 15:00:00.000.
        fun scheduleNextHour(context: Context) {
            val nextHour = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis()
                add(Calendar.HOUR, 1)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // The fixed request code and the same explicit intent give the same PendingIntent each
            // time, so each call replaces the pending alarm instead of adding another.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                9002,
                Intent(context, HourlyReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                nextHour.timeInMillis,
                pendingIntent
            )
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        AppLogger.debug("[Global Fonts][Widgets] onReceive hourly")
        // The fetch runs asynchronously while the next alarm is set at once, so the hourly chain
        // goes on whatever the fetch outcome.
        scope.launch { fetchLocation(context) }
        scheduleNextHour(context)
    }

    private suspend fun fetchLocation(context: Context) {
        // When location services are off, the slash placeholder is shown, and no permission check
        // or location request is made.
        if (!PermissionHelper.isLocationEnabled(context)) {
            AppLogger.warn("[Global Fonts][Widgets] location disabled at this device")
            weatherApi.currentWeatherState.value = CurrentWeather.SLASH_PLACEHOLDER
            updateWidgets(context)
            return
        }
        val locationClient = LocationServices.getFusedLocationProviderClient(context)
        // Both coarse and background location must be granted. If either is missing, the
        // underscore placeholder is shown.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            AppLogger.debug("[Global Fonts][Widgets] has no location permission")
            weatherApi.currentWeatherState.value = CurrentWeather.UNDERSCORE_PLACEHOLDER
            updateWidgets(context)
            return
        }
        // The current location is requested only when the permissions are granted
        val currentLocation = locationClient.getCurrentLocation(
            Priority.PRIORITY_BALANCED_POWER_ACCURACY,
            CancellationTokenSource().token
        )
        // The Task callbacks do not suspend, so each one launches into the scope to call the
        // suspend handlers. A successful result can still carry a null location.
        currentLocation.addOnSuccessListener { location ->
            scope.launch { weatherLocationTask(location, context) }
        }
            .addOnFailureListener { t ->
                scope.launch { weatherFallbackTask(context) }
            }
    }

    /**
     * A null fix is treated like a failed lookup. In both cases the widgets are refreshed
     * afterwards.
     */
    private suspend fun weatherLocationTask(location: Location?, context: Context) {
        if (location != null) {
            AppLogger.debug("[Global Fonts][Widgets] get current location=[lat : ${location.latitude}, lng : ${location.longitude}]")
            weatherApi.requestCurrent(location.latitude, location.longitude)
        } else {
            AppLogger.debug("[Global Fonts][Widgets] get current location = NULL")
            weatherApi.onLocationFailed()
        }
        updateWidgets(context)
    }

    private suspend fun weatherFallbackTask(context: Context) {
        weatherApi.onLocationFailed()
        updateWidgets(context)
    }

    /**
     * Sends one ACTION_APPWIDGET_UPDATE per WidgetSize to that size's provider, with only the ids
     * of stored weather widgets of that size. A size with no widgets still gets a broadcast with
     * an empty id array.
     */
    private suspend fun updateWidgets(context: Context) {
        val widgets =
            widgetRemoteSource.fetchWidgetPreview(WidgetType.Weather.name.lowercase())
        WidgetSize.entries.forEach { widgetSize ->
            val filtered = widgets.filter { it.size == widgetSize.name }
            val widgetIds = filtered.map { it.appWidgetId }.toIntArray()
            val intent = Intent(context, Class.forName(widgetSize.providerClassName)).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.sendBroadcast(intent)
        }
    }
}
