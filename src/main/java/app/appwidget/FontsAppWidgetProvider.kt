package app.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import app.keyboard.model.TrueTypeFont
import app.loader.ExportRepository
import app.sdk.widget.OnWidgetPinnedObserver
import app.state.Catalog
import app.theme.widget.MelvoVik
import app.widget.RemoteViewsProvider
import com.bumptech.glide.Glide
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.math.ceil
import kotlin.math.min
import logging.AppLogger
import melvovik.TypefaceLoader
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import shortcut.SelectedWidgetSizeStore
import ui.focus.wrapSyncErrorOrNull

/**
 * The font widgets (Small/Medium/LargeAppWidgetProvider): on an update each id gets its stored
 * widget, or the one the user picked for pinning (WidgetByIdContinuation), drawn as its picture
 * with the quote in the widget's text colour and font; a tap opens the app.
 */
abstract class FontsAppWidgetProvider : AppWidgetProvider(), KoinComponent {

    val widgetRepository: Lazy<ExportRepository> = inject()
    val widgetStyleRepository: Lazy<SelectedWidgetSizeStore> = inject()
    val fontRepository: Lazy<OnWidgetPinnedObserver> = inject()
    private val fontCatalog: Lazy<Catalog> = inject()

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        AppLogger.log("[Widgets] fonts onUpdate ${javaClass.simpleName} appWidgetIds=${appWidgetIds.toList()}")
        val pendingResult = goAsync()
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            try {
                appWidgetIds.forEach { appWidgetId ->
                    val widget = with(WidgetByIdContinuation(this@FontsAppWidgetProvider, appWidgetId)) { invoke() }
                    if (widget != null) appWidgetManager.updateAppWidget(appWidgetId, remoteViews(context, widget, typeface(context, widget.font)))
                }
            } finally {
                pendingResult.finish()
            }
        }
    }

    private fun remoteViews(context: Context, widget: MelvoVik, typeface: Typeface?): RemoteViews =
        RemoteViews(context.packageName, R.layout.widget_font).apply {
            val quote = widget.quote.orEmpty()
            setTextViewText(R.id.tv_quote, quote)
            widget.textColor?.let { setTextColor(R.id.tv_quote, it) }
            // A RemoteViews text takes no typeface: in its font the quote is shown as a picture.
            if (typeface != null && quote.isNotEmpty()) {
                setImageViewBitmap(R.id.iv_quote, quoteBitmap(context, quote, widget.textColor ?: Color.WHITE, typeface))
                setViewVisibility(R.id.tv_quote, View.GONE)
            }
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

    /** The widget's font by its name, as the widget's preview in the app finds it, or none. */
    private suspend fun typeface(context: Context, font: String?): Typeface? = font?.let {
        val path = (fontCatalog.value.select(it) as TrueTypeFont).filePath
        wrapSyncErrorOrNull("[Widgets] cannot load font $it", TypefaceLoader(path, context))
    }

    /** The quote in its colour and font at tv_quote's size (16sp), on lines no wider than 280dp. */
    private fun quoteBitmap(context: Context, quote: String, color: Int, typeface: Typeface): Bitmap {
        val metrics = context.resources.displayMetrics
        val paint = TextPaint(RemoteViewsProvider.createPaint()).apply {
            this.typeface = typeface
            this.color = color
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, metrics)
        }
        val width = min(ceil(paint.measureText(quote)).toInt(), (280 * metrics.density).toInt()).coerceAtLeast(1)
        val layout = StaticLayout.Builder.obtain(quote, 0, quote.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_CENTER).build()
        return Bitmap.createBitmap(width, layout.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888).also { layout.draw(Canvas(it)) }
    }

    /** The widget's picture, or none when it cannot be loaded (the widget then shows its colour). */
    private fun picture(context: Context, imageUrl: String): Bitmap? = try {
        Glide.with(context.applicationContext).asBitmap().load(imageUrl).submit().get()
    } catch (e: Exception) {
        AppLogger.log("[Widgets] cannot load $imageUrl: ${e.message}")
        null
    }
}
