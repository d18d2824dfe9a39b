/*
 * Builds the RemoteViews for a digital clock home-screen widget. It picks the background image for
 * the widget size, loads it and rounds its corners, renders the current time into a separate
 * bitmap with the clock's font and color, and puts both bitmaps into image views of one layout. If
 * the background cannot be loaded, it returns the bare layout with viewId 0 and no bitmap, and no
 * time is drawn. The preview path runs the same build with appWidgetId -1 and wraps the resulting
 * RemoteViews in a Bundle. The time text follows the device's 12/24-hour setting when the views
 * are built and stays fixed until they are built again.
 */
package app.resources

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.RemoteViews
import app.animation.MiscUtils
import app.locale.ModuleProvider
import app.locale.ResourceProvider
import app.serializers.ClockLabels
import app.state.Catalog
import app.widget.RemoteViewsProvider
import app.widget.WidgetRemoteViews
import counter.MessageBuilder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import logging.AppLogger
import ui.focus.roundCorners
import ui.focus.wrapSyncErrorOrNull
import widget.DigitalClock
import widget.WidgetSize
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import app.keyboard.model.TrueTypeFont

class DigitalClockRemoteViewsProvider(
    resourceProvider: ResourceProvider,
    dispatcherProvider: ModuleProvider,
    private val trueTypeFontInteractor: Catalog,
) : RemoteViewsProvider(resourceProvider, dispatcherProvider) {

    override suspend fun buildWidgetViews(
        widgetSize: WidgetSize,
        clockLabels: ClockLabels,
        appWidgetId: Int
    ): WidgetRemoteViews {
        val context = resourceProvider.getApplicationContext()

        // Throws ClassCastException if the labels are not a DigitalClock; the following when then
        // uses clockLabels through the smart cast.
        val digitalClock = clockLabels as DigitalClock
        val backgroundUri = when (widgetSize) {
            WidgetSize.Small -> clockLabels.smallBackgroundUrl()
            WidgetSize.Medium -> clockLabels.mediumBackgroundUrl()
            WidgetSize.Large -> clockLabels.largeBackgroundUrl()
        }
        // The corner radius comes from the resource provider's dimension for 10, so it scales with
        // screen density.
        val backgroundBitmap: Bitmap? = run {
            loadBitmap(
                context = context,
                path = backgroundUri,
            )?.roundCorners(
                radiusPx = resourceProvider.getDimension(10)
            )
        }

        if (backgroundBitmap == null) {
            return WidgetRemoteViews(
                viewId = 0,
                bitmap = null,
                remoteViews = RemoteViews(context.packageName, R.layout.widget_digital_clock),
            )
        } else {
            val bgBitmap = backgroundBitmap
            // Logs the loaded background's height and width so bitmap size problems can be traced.
            AppLogger.log(
                MessageBuilder.build(
                    param1 = bgBitmap.getHeight(),
                    param2 = bgBitmap.getWidth(),
                    whenLog = "[Widgets] bgBitmap.height=",
                    end = ", bgBitmap.width=",
                )
            )
        }

        val widgetLayout = R.layout.widget_digital_clock

        // With 24-hour time on, 14:05 is written as "14:05"; otherwise it is "02:05 PM", with a
        // locale-dependent marker.
        val clockBitmap: Bitmap = drawClockBitmap(
            context = context,
            widgetSize = widgetSize,
            digitalClock = digitalClock,
            dateTime = LocalDateTime.now().format(
                DateTimeFormatter.ofPattern(
                    DateFormat.is24HourFormat(context).takeIf { it }?.let {
                        "HH:mm"
                    } ?: "hh:mm a"
                )
            )
        )
        val remoteViews = RemoteViews(
            context.packageName,
            widgetLayout,
        )
        // Only the background result is returned with its view id; the clock bitmap's apply result
        // is not kept.
        val appliedBackground = applyBitmap(R.id.iv_background, backgroundBitmap, remoteViews)
        applyBitmap(R.id.iv_clock, clockBitmap, remoteViews)
        return WidgetRemoteViews(
            viewId = R.id.iv_background,
            bitmap = appliedBackground,
            remoteViews = remoteViews,
        )
    }

    override suspend fun buildWidgetViewsForItem(
        clockLabels: ClockLabels,
        widgetSize: WidgetSize,
    ): Bundle = Bundle().also {
        // Stores the RemoteViews under "appWidgetPreview"; appWidgetId -1 marks a build that is
        // not tied to a placed widget.
        it.putParcelable(
            "appWidgetPreview", buildWidgetViews(
                widgetSize = widgetSize,
                clockLabels = clockLabels,
                appWidgetId = -1,
            ).remoteViews
        )
    }

    // Draws the time text into a bitmap sized to the text bounds
    private suspend fun drawClockBitmap(
        context: Context,
        widgetSize: WidgetSize,
        digitalClock: DigitalClock,
        dateTime: String,
    ): Bitmap {
        val fontName = digitalClock.fontName
        // Casts the catalog result to TrueTypeFont, which throws if select returns any other type,
        // and resolves filePath relative to the app's files directory.
        val filePath = (trueTypeFontInteractor.select(fontName) as TrueTypeFont).filePath
        val clockPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // A failure to load the font file is caught by the wrapper, and the paint keeps its
        // default typeface.
        wrapSyncErrorOrNull(
            MiscUtils.concatThree(
                "[Widgets] cannot set typeface (", fontName, ")"
            )
        ) {
            clockPaint.setTypeface(
                Typeface.createFromFile(
                    File(context.filesDir, filePath)
                )
            )
        }

        clockPaint.setSubpixelText(true)

        clockPaint.setStyle(Paint.Style.FILL)
        clockPaint.setColor(
            Color.parseColor(digitalClock.textColor)
        )

        // These sizes go through getDimension, so larger widgets get proportionally larger digits
        // after density scaling.
        val textSize: Int = when (widgetSize) {
            WidgetSize.Small -> 24
            WidgetSize.Medium -> 36
            WidgetSize.Large -> 48
        }
        clockPaint.setTextSize(
            resourceProvider.getDimension(textSize)
        )

        val textWidth: Float = clockPaint.measureText(dateTime)

        val textBounds = Rect()
        clockPaint.getTextBounds(dateTime, 0, dateTime.length, textBounds)
        val textHeight = textBounds.height()

        // The width is the text's advance width and the height is its bounds height. Drawing at
        // y=textHeight puts the baseline on the bottom edge, so any part below the baseline falls
        // outside the bitmap.
        val clockBitmap = Bitmap.createBitmap(
            /* width = */ textWidth.toInt(),
            /* height = */ textHeight,
            /* config = */ Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(clockBitmap)
        canvas.drawText(
            dateTime,
            0f,
            textHeight.toFloat(),
            clockPaint
        )
        clockPaint.textAlign = Paint.Align.CENTER
        return clockBitmap
    }
}
