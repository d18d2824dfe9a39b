/*
 * Renders an analog-clock widget into RemoteViews. buildWidgetViews loads the background for the
 * requested size and rounds its corners. It then decodes a dial drawable, paints numerals onto it,
 * tints it with the clock's text colour and draws it over the background; Medium widgets also get
 * a separate date bitmap. Both bitmaps go to applyBitmap on a RemoteViews built from the hand
 * pack's layout, and a fixed fallback layout is returned when no background can be produced.
 * buildWidgetViewsForItem reuses this path to wrap the views in a preview Bundle.
 */
package app.resources

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.widget.RemoteViews
import app.widget.RemoteViewsProvider
import app.widget.WidgetRemoteViews
import app.serializers.ClockLabels
import app.locale.ModuleProvider
import app.locale.ResourceProvider
import app.state.Catalog
import logging.AppLogger
import ui.focus.roundCorners
import ui.focus.wrapSyncError
import widget.AnalogClock
import widget.AnalogDialType
import widget.WidgetSize
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import app.keyboard.model.TrueTypeFont


class AnalogClockRemoteViewsProvider(
    resourceProvider: ResourceProvider,
    dispatcherProvider: ModuleProvider,
    private val trueTypeFontInteractor: Catalog
) : RemoteViewsProvider(resourceProvider, dispatcherProvider) {

    private val romanNumerals = listOf("III", "VI", "IX", "XII")
    private val numericLabels = listOf("3", "6", "9", "12")

    override suspend fun buildWidgetViews(
        size: WidgetSize,
        labels: ClockLabels,
        appWidgetId: Int
    ): WidgetRemoteViews {
        val context = resourceProvider.getApplicationContext()
        // The cast throws ClassCastException for any other ClockLabels, and it smart-casts labels
        // so the size-specific background calls below resolve on AnalogClock.
        val analogClock = labels as AnalogClock
        val quoteText = when (size) {
            WidgetSize.Small -> labels.smallBackgroundUrl()
            WidgetSize.Medium -> labels.mediumBackgroundUrl()
            WidgetSize.Large -> labels.largeBackgroundUrl()
        }

        // Medium selects a different layout from the hand pack, and in that size the dial later
        // fills only the left half.
        val layoutId = analogClock.handPack.getLayoutId(size == WidgetSize.Medium)

        val renderResult = loadBitmap(context, quoteText)
            ?.let {
                // A failed corner rounding also counts as having no background and leads to the
                // fallback below.
                val bgBitmap = it.roundCorners(resourceProvider.getDimension(QUOTE_CORNER_RADIUS))
                    ?: return@let null
                AppLogger.log("[Global Fonts][Widgets] bgBitmap=${bgBitmap.width}-${bgBitmap.height} (${bgBitmap.byteCount})")
                bgBitmap
            }
        if (renderResult == null) {
            // The fallback has viewId 0 and no bitmap, and no font, dial or date work is done for
            // it.
            return WidgetRemoteViews(
                viewId = 0,
                bitmap = null,
                remoteViews = RemoteViews(context.packageName, R.layout.widget_analog_clock_white)
            )
        }
        // Throws ClassCastException if the catalog returns anything other than a TrueTypeFont for
        // this name.
        val trueTypeFont = trueTypeFontInteractor.select(analogClock.fontName) as TrueTypeFont
        val numberRenderTypeface = loadTypeface(trueTypeFont.filePath)
        // Medium only: a separate bitmap, half the background's width and its full height, holds
        // the weekday and date in the clock's font.
        val dateBitmap = if (size == WidgetSize.Medium) {
            val current = LocalDateTime.now()
            val weekDay = current.format(DateTimeFormatter.ofPattern("EEEE"))
            val day = current.format(DateTimeFormatter.ofPattern("MMMM d"))

            val dateBitmap = Bitmap.createBitmap(
                (renderResult.width * 0.5).toInt(),
                renderResult.height,
                Bitmap.Config.ARGB_8888
            )
            val dateCanvas = Canvas(dateBitmap)
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            val textColor = Color.parseColor(analogClock.textColor)
            val textPaint = createPaint().apply {
                color = textColor
                typeface = numberRenderTypeface
                textSize = resourceProvider.getDimension(BASE_DAY_FONT_SIZE)
            }
            val dayX = resourceProvider.getDimension(WIDGET_PADDING)
            val dayY = dateCanvas.height * 0.5f
            dateCanvas.drawText(weekDay, dayX, dayY, textPaint)
            val rect = Rect()
            textPaint.getTextBounds(weekDay, 0, weekDay.length, rect)
            // The date baseline sits one weekday-text height below the weekday baseline: on a 400
            // px high bitmap with 30 px tall text, that is 200 then 230.
            val dateY = dayY + rect.height()
            textPaint.textSize = resourceProvider.getDimension(BASE_DATE_FONT_SIZE)
            dateCanvas.drawText(day, dayX, dateY, textPaint)
            dateBitmap
        } else null
        // Despite its name, h is the right edge of the dial's target rect: an 800 px wide
        // background gives 400 for Medium and 800 otherwise.
        val h = if (size == WidgetSize.Medium) (renderResult.width * 0.5).toInt() else renderResult.width
        val resultH = Rect(
            0, 0, h, renderResult.height
        )
        val bitmap = renderResult
        // This canvas draws straight into the background bitmap that is later applied to the
        // widget.
        val canvas = Canvas(bitmap)

        val dialType = analogClock.dialType
        val textColor = analogClock.textColor

        // ROMAN and BIG share the blank dial because their numerals are painted onto it below.
        val resId = when (dialType) {
            AnalogDialType.NO_NUMBER -> R.drawable.dial_full
            AnalogDialType.DIAL -> R.drawable.dial_minor
            AnalogDialType.ROMAN -> R.drawable.dial_blank
            AnalogDialType.BIG -> R.drawable.dial_blank
        }

        val color = Color.parseColor(textColor)

        val dialBitmap = run {
            // The first decode only reads the dial's dimensions, so a sample size can be chosen
            // before any pixels are allocated.
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeResource(context.resources, resId, options)
            // Multiplying the sample size shrinks the dial further; BitmapFactory rounds a sample
            // size that is not a power of two down to one.
            options.inSampleSize = calculateInSampleSize(
                options, renderResult.byteCount
            ) * RES_MULTIPLIER
            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false
            // Mutable so that a Canvas can paint numerals onto the decoded dial.
            options.inMutable = true
            wrapSyncError("[Widgets] cannot decode res for ${analogClock.dialType}", null) {
                BitmapFactory.decodeResource(context.resources, resId, options)
            }
        }
        // Numerals are drawn onto the dial before tinting, so they get the same colour and scaling
        // as its marks.
        dialBitmap?.takeIf { dialType != AnalogDialType.NO_NUMBER }?.let {
            val textCanvas = Canvas(it)
            val paint = createPaint().apply {
                this.color = color
                // Bold variant of the loaded font, the same typeface used for the date.
                this.typeface = numberRenderTypeface.let { tp ->
                    Typeface.create(tp, Typeface.BOLD)
                }
            }

            // Numerals are ordered 3, 6, 9, 12, so indexes 0 to 3 mean right, bottom, left and
            // top.
            val numerals = when (dialType) {
                AnalogDialType.ROMAN -> romanNumerals
                else -> numericLabels
            }
            val paddingPx = resourceProvider.getDimension(WIDGET_PADDING_VERTICAL)

            // Calculate number positions based on dial type
            when (dialType) {
                AnalogDialType.DIAL, AnalogDialType.NO_NUMBER -> {
                    paint.textSize = resourceProvider.getDimension(BASE_NUMERAL_FONT_SIZE_DIAL)
                    paint.letterSpacing = LETTER_SPACING
                    val rect = Rect()
                    paint.getTextBounds(numerals[0], 0, numerals[0].length, rect)
                    // The first numeral's text height is reused to place the top numeral so that
                    // its top edge sits at the padding.
                    val height = rect.height()
                    // The right and left numerals share a baseline just below the vertical centre
                    // and are inset from the edges by the padding.
                    textCanvas.drawText(
                        numerals[0],
                        it.width - paddingPx - paint.measureText(numerals[0]),
                        it.height * 0.5f + paddingPx,
                        paint
                    )
                    textCanvas.drawText(
                        numerals[2],
                        paddingPx,
                        it.height * 0.5f + paddingPx,
                        paint
                    )
                    textCanvas.drawText(
                        numerals[1],
                        it.width * 0.5f - paint.measureText(numerals[1]) * 0.5f,
                        it.height.toFloat() - paddingPx,
                        paint
                    )
                    textCanvas.drawText(
                        numerals[3],
                        it.width * 0.5f - paint.measureText(numerals[3]) * 0.5f,
                        paddingPx + height,
                        paint
                    )
                }
                // Larger numerals are grouped around the centre: 3 starts a fixed offset to its
                // right and 9 ends the same offset to its left.
                AnalogDialType.ROMAN, AnalogDialType.BIG -> {
                    paint.textSize = resourceProvider.getDimension(BASE_NUMERAL_FONT_SIZE)
                    paint.letterSpacing = LETTER_SPACING
                    val rect = Rect()
                    paint.getTextBounds(numerals[0], 0, numerals[0].length, rect)
                    val height = rect.height()
                    val centerOffsetPx = resourceProvider.getDimension(NUMERAL_CENTER_OFFSET)

                    val title1 = numerals[0]
                    textCanvas.drawText(
                        title1,
                        it.width * 0.5f + centerOffsetPx,
                        it.height * 0.5f + height * 0.5f,
                        paint
                    )
                    val title2 = numerals[2]
                    textCanvas.drawText(
                        title2,
                        it.width * 0.5f - centerOffsetPx - paint.measureText(title2),
                        it.height * 0.5f + height * 0.5f,
                        paint
                    )
                    // Bottom and top numerals sit off the centre by multiples of the text height
                    // plus 10 px: a 600 px dial with 60 px text puts 6 at baseline 400, 12 at 260,
                    // and 3 and 9 at 330.
                    textCanvas.drawText(
                        numerals[1],
                        it.width * 0.5f - paint.measureText(numerals[1]) * 0.5f,
                        it.height.toFloat() * 0.5f + height * 1.5f + 10f,
                        paint
                    )
                    textCanvas.drawText(
                        numerals[3],
                        it.width * 0.5f - paint.measureText(numerals[3]) * 0.5f,
                        it.height.toFloat() * 0.5f - height * 0.5f - 10f,
                        paint
                    )
                }
            }
        }
        dialBitmap?.let {
            // SRC_IN gives every visible dial and numeral pixel the text colour while keeping its
            // alpha.
            val bitmapPaint = Paint().apply {
                val textColor = Color.parseColor(textColor)
                colorFilter = PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN)
            }
            // A null source rect scales the whole dial into resultH and stretches it if the aspect
            // ratios differ.
            canvas.drawBitmap(it, null, resultH, bitmapPaint)
        }

        val remoteViews = RemoteViews(context.packageName, layoutId)
        // The returned id comes from the background call; the date bitmap is applied afterwards,
        // and only for Medium.
        val bitmapId = applyBitmap(R.id.iv_background, renderResult, remoteViews).also {
            dateBitmap?.let { bitmap ->
                applyBitmap(R.id.iv_date, bitmap, remoteViews)
            }
        }
        return WidgetRemoteViews(
            viewId = R.id.iv_background,
            bitmap = bitmapId,
            remoteViews = remoteViews
        )
    }

    override suspend fun buildWidgetViewsForItem(labels: ClockLabels, size: WidgetSize): Bundle {
        val extras = Bundle()
        // Builds the views at the given size and stores the resulting RemoteViews under the
        // appWidgetPreview key.
        val widgetViews = buildWidgetViews(size, labels, -1)
        extras.putParcelable(
            "appWidgetPreview",
            widgetViews.remoteViews
        )
        return extras
    }

    companion object {
        /**
         * Apart from LETTER_SPACING and RES_MULTIPLIER, these integers are only passed to
         * resourceProvider.getDimension, whose results supply the sizes and offsets in use.
         */
        private const val QUOTE_CORNER_RADIUS = 10
        private const val WIDGET_PADDING = 8
        private const val WIDGET_PADDING_VERTICAL = 12
        private const val NUMERAL_CENTER_OFFSET = 20
        private const val BASE_DAY_FONT_SIZE = 18
        private const val BASE_DATE_FONT_SIZE = 11
        private const val BASE_NUMERAL_FONT_SIZE_DIAL = 50
        private const val BASE_NUMERAL_FONT_SIZE = 90
        private const val LETTER_SPACING = 0.1f
        private const val RES_MULTIPLIER = 4
    }
}
