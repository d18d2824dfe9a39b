/*
 * Builds the weather widget's RemoteViews from its Weather labels: buildWidgetViews picks the
 * size's background, loads it, and renders the current temperature and condition into a text
 * bitmap with drawText. The preview path reuses buildWidgetViews with widget id -1 and packs the
 * resulting views into a Bundle.
 */
package app.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.widget.RemoteViews
import app.keyboard.model.TrueTypeFont
import app.locale.ModuleProvider
import app.locale.ResourceProvider
import app.serializers.ClockLabels
import app.state.Catalog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import weather.Units
import weather.WeatherApi
import widget.Gravity
import widget.Weather
import widget.WidgetSize

/**
 * The weather X widget: the background picture of its size, with the current temperature and
 * condition (WeatherApi.currentWeatherState, refreshed by HourlyReceiver) drawn in the widget's
 * font and colour, left-aligned or centred as its gravity says.
 */
class WeatherRemoteViewsProvider(
    resourceProvider: ResourceProvider,
    dispatcherProvider: ModuleProvider,
    private val trueTypeFontInteractor: Catalog,
    private val weatherApi: WeatherApi,
) : RemoteViewsProvider(resourceProvider, dispatcherProvider) {

    override suspend fun buildWidgetViews(size: WidgetSize, labels: ClockLabels, widgetId: Int): WidgetRemoteViews {
        val context = resourceProvider.getApplicationContext()
        // The labels must be Weather; any other ClockLabels throws ClassCastException.
        val weather = labels as Weather
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_weather)
        val backgroundUrl = when (size) {
            WidgetSize.Small -> weather.smallBackgroundUrl()
            WidgetSize.Medium -> weather.mediumBackgroundUrl()
            WidgetSize.Large -> weather.largeBackgroundUrl()
        }
        // Without a background the bare layout is returned, as for the clocks.
        val background = loadBitmap(context, backgroundUrl) ?: return WidgetRemoteViews(remoteViews, null, 0)
        val current = weatherApi.currentWeatherState.value
        // For METRIC the text is temp, then °C, a space and main; DEFAULT puts the space right
        // after temp.
        val unit = when (current.units) {
            Units.METRIC -> "°C"
            Units.IMPERIAL -> "°F"
            Units.DEFAULT -> ""
        }
        // The text bitmap is set before the background, whose applyBitmap result goes back to the
        // caller together with the background's view id.
        applyBitmap(R.id.iv_weather, drawText(weather, size, "${current.temp}$unit ${current.main}"), remoteViews)
        return WidgetRemoteViews(remoteViews, applyBitmap(R.id.iv_background, background, remoteViews), R.id.iv_background)
    }

    override suspend fun buildWidgetViewsForItem(labels: ClockLabels, size: WidgetSize): Bundle = Bundle().also {
        it.putParcelable("appWidgetPreview", buildWidgetViews(size, labels, -1).remoteViews)
    }

    /** Draws the text into a bitmap as wide as the text and as tall as its glyphs. */
    private suspend fun drawText(weather: Weather, size: WidgetSize, text: String): Bitmap {
        val paint = createPaint()
        paint.typeface = loadTypeface((trueTypeFontInteractor.select(weather.fontName) as TrueTypeFont).filePath)
        // Color.parseColor throws IllegalArgumentException on a colour string it cannot read.
        paint.color = Color.parseColor(weather.textColor)
        paint.style = Paint.Style.FILL
        paint.textSize = resourceProvider.getDimension(
            when (size) {
                WidgetSize.Small -> 24
                WidgetSize.Medium -> 36
                WidgetSize.Large -> 48
            }
        )
        paint.textAlign = if (weather.gravity == Gravity.CENTER) Paint.Align.CENTER else Paint.Align.LEFT
        // Bitmap.createBitmap rejects zero sizes, so an empty text still gets a 1×1 bitmap.
        val width = paint.measureText(text).toInt().coerceAtLeast(1)
        val bounds = Rect().also { paint.getTextBounds(text, 0, text.length, it) }
        val bitmap = Bitmap.createBitmap(width, bounds.height().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val x = if (paint.textAlign == Paint.Align.CENTER) width / 2f else 0f
        // bounds.top is negative above the baseline, so drawing at y = -top puts the tallest glyph
        // at row 0: with top -30 and bottom 8 the bitmap is 38 high and the baseline sits at 30.
        // Centred text is drawn from x = width / 2.
        Canvas(bitmap).drawText(text, x, -bounds.top.toFloat(), paint)
        return bitmap
    }
}
