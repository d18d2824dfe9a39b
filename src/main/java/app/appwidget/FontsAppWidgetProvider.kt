package app.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews
import app.loader.ExportRepository
import app.sdk.widget.OnWidgetPinnedObserver
import app.theme.widget.MelvoVik
import com.bumptech.glide.Glide
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import shortcut.SelectedWidgetSizeStore

/**
 * The font widgets (Small/Medium/LargeAppWidgetProvider): on an update each id gets its stored
 * widget, or the one the user picked for pinning (WidgetByIdContinuation), drawn as its picture
 * with the quote in the widget's text colour; a tap opens the app.
 */
abstract class FontsAppWidgetProvider : AppWidgetProvider(), KoinComponent {

    val widgetRepository: Lazy<ExportRepository> = inject()
    val widgetStyleRepository: Lazy<SelectedWidgetSizeStore> = inject()
    val fontRepository: Lazy<OnWidgetPinnedObserver> = inject()

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        AppLogger.log("[Widgets] fonts onUpdate ${javaClass.simpleName} appWidgetIds=${appWidgetIds.toList()}")
        val pendingResult = goAsync()
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            try {
                appWidgetIds.forEach { appWidgetId ->
                    val widget = with(WidgetByIdContinuation(this@FontsAppWidgetProvider, appWidgetId)) { invoke() }
                    if (widget != null) appWidgetManager.updateAppWidget(appWidgetId, remoteViews(context, widget))
                }
            } finally {
                pendingResult.finish()
            }
        }
    }

    private fun remoteViews(context: Context, widget: MelvoVik): RemoteViews =
        RemoteViews(context.packageName, R.layout.widget_font).apply {
            setTextViewText(R.id.tv_quote, widget.quote.orEmpty())
            widget.textColor?.let { setTextColor(R.id.tv_quote, it) }
            picture(context, widget.imageUrl)?.let { setImageViewBitmap(R.id.iv_background, it) }
            setOnClickPendingIntent(
                R.id.fl_root,
                PendingIntent.getActivity(
                    context,
                    widget.appWidgetId,
                    MainActivity.createIntent(context),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
            )
        }

    /** The widget's picture, or none when it cannot be loaded (the widget then shows its colour). */
    private fun picture(context: Context, imageUrl: String): Bitmap? = try {
        Glide.with(context.applicationContext).asBitmap().load(imageUrl).submit().get()
    } catch (e: Exception) {
        AppLogger.log("[Widgets] cannot load $imageUrl: ${e.message}")
        null
    }
}
