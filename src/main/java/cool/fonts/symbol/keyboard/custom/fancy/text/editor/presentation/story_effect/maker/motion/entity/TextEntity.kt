package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.entity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.StaticLayout
import android.text.TextPaint
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.StoryEffect
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.support.MotionSupportRepository
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.support.TextLayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlin.math.ceil

/**
 * A text story on the MotionView. The text of its [TextLayer] is laid out at most as wide as the
 * canvas and kept as a bitmap, rebuilt by [updateEntity] after the text or its style changed.
 */
class TextEntity(
    textLayer: TextLayer,
    storyEffect: StoryEffect,
    canvasWidth: Int,
    canvasHeight: Int,
    private val fontProvider: MotionSupportRepository?,
    val onUpdate: () -> Unit,
) : MotionEntity(textLayer, storyEffect, canvasWidth, canvasHeight) {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var bitmap: Bitmap? = null

    override val width: Int get() = bitmap?.width ?: 0
    override val height: Int get() = bitmap?.height ?: 0

    /**
     * Lays the text out again off the main thread and swaps the bitmap. With [keepCenter] the
     * entity stays centered where it was; [onUpdated] runs once the new bitmap is in place.
     */
    suspend fun updateEntity(keepCenter: Boolean, onUpdated: () -> Unit) {
        val center = if (keepCenter && bitmap != null) absoluteCenter() else null
        val layer = layer as TextLayer
        val newBitmap = withContext(Dispatchers.Default) { createBitmap(layer) }
        val old = bitmap
        bitmap = newBitmap
        old?.recycle()
        center?.let { moveCenterTo(it) }
        onUpdated()
    }

    /** The scale the entity is shown at, or null while it has no content yet. */
    fun currentScale(): Float? = if (bitmap == null) null else layer.scale

    private fun createBitmap(layer: TextLayer): Bitmap {
        val font = layer.font
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = font.color
            textSize = font.size
            letterSpacing = font.letterSpacing
            typeface = fontProvider?.getTypeface(font.fontName)
        }
        val maxWidth = canvasWidth.coerceAtLeast(1)
        val textWidth = layer.text.lines()
            .maxOfOrNull { ceil(paint.measureText(it)).toInt() } ?: 0
        val layoutWidth = textWidth.coerceIn(1, maxWidth)
        val staticLayout = StaticLayout.Builder
            .obtain(layer.text, 0, layer.text.length, paint, layoutWidth)
            .setAlignment(font.alignment)
            .setLineSpacing(0f, font.lineSpacing)
            .setIncludePad(true)
            .build()
        val result = Bitmap.createBitmap(layoutWidth, staticLayout.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(layer.background.color)
        staticLayout.draw(canvas)
        return result
    }

    override fun drawContent(canvas: Canvas, paint: Paint?) {
        bitmap?.let { canvas.drawBitmap(it, matrix, paint) }
    }

    override fun release() {
        scope.cancel()
        bitmap?.recycle()
        bitmap = null
    }
}
