package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.entity

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.StoryEffect
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.support.Layer

/**
 * A story effect placed on the MotionView: its [layer] says where it stands (relative to a canvas
 * of [canvasWidth] x [canvasHeight] px), a subclass draws its content of [width] x [height] px.
 */
abstract class MotionEntity(
    val layer: Layer,
    val storyEffect: StoryEffect,
    protected var canvasWidth: Int,
    protected var canvasHeight: Int
) {
    /** Content size in px, before the layer's scale. */
    abstract val width: Int
    abstract val height: Int

    /** The story effect the entity shows, as the maker reads it. */
    val story: StoryEffect get() = storyEffect

    var isSelected = false

    /** Set while the entity is dragged onto the remove area; the view removes it when the move ends. */
    var isRemovable = false

    /** True while the content changes by itself (an animation), so the view keeps redrawing it. */
    open val isRedrawRequired: Boolean = false

    protected val matrix = Matrix()
    private val inverse = Matrix()
    private val src = FloatArray(8)
    private val dst = FloatArray(8)

    val topLeft = PointF()
    val topRight = PointF()
    val bottomRight = PointF()
    val bottomLeft = PointF()

    /** Scale, rotate around the content's center, then move to the layer's corner. */
    protected fun updateMatrix() {
        val w = width.toFloat()
        val h = height.toFloat()
        matrix.reset()
        matrix.postScale(layer.scale, layer.scale)
        matrix.postRotate(layer.rotation, w * layer.scale / 2f, h * layer.scale / 2f)
        matrix.postTranslate(layer.x * canvasWidth, layer.y * canvasHeight)
    }

    private fun mapPoint(x: Float, y: Float): PointF {
        updateMatrix()
        val p = floatArrayOf(x, y)
        matrix.mapPoints(p)
        return PointF(p[0], p[1])
    }

    fun absoluteCenterX(): Float = mapPoint(width / 2f, height / 2f).x

    fun absoluteCenterY(): Float = mapPoint(width / 2f, height / 2f).y

    fun absoluteCenter(): PointF = mapPoint(width / 2f, height / 2f)

    /** Moves the layer so that the entity's center lands on [center] (px). */
    fun moveCenterTo(center: PointF) {
        val current = absoluteCenter()
        if (canvasWidth > 0) layer.x += (center.x - current.x) / canvasWidth
        if (canvasHeight > 0) layer.y += (center.y - current.y) / canvasHeight
    }

    /** Puts the center back on (x, y) px after the layer's scale or rotation changed. */
    fun updatePosition(x: Float, y: Float) = moveCenterTo(PointF(x, y))

    /** Maps the content's corners onto the canvas into [topLeft] .. [bottomLeft]. */
    fun updateCornerPoints() {
        updateMatrix()
        val w = width.toFloat()
        val h = height.toFloat()
        src[0] = 0f; src[1] = 0f; src[2] = w; src[3] = 0f
        src[4] = w; src[5] = h; src[6] = 0f; src[7] = h
        matrix.mapPoints(dst, src)
        topLeft.set(dst[0], dst[1])
        topRight.set(dst[2], dst[3])
        bottomRight.set(dst[4], dst[5])
        bottomLeft.set(dst[6], dst[7])
    }

    /** Whether [point] (px on the canvas) falls on the entity's rotated, scaled rectangle. */
    fun pointInLayerRect(point: PointF): Boolean {
        updateMatrix()
        if (!matrix.invert(inverse)) return false
        val p = floatArrayOf(point.x, point.y)
        inverse.mapPoints(p)
        return p[0] >= 0f && p[0] <= width && p[1] >= 0f && p[1] <= height
    }

    /** Draws the content where the layer puts it; [paint] is the selection paint or null. */
    fun draw(canvas: Canvas, paint: Paint?) {
        updateMatrix()
        canvas.save()
        drawContent(canvas, paint)
        canvas.restore()
    }

    /** Draws the content of [width] x [height] px through [matrix], which [draw] has just updated. */
    protected abstract fun drawContent(canvas: Canvas, paint: Paint?)

    /** Frees what the content holds (bitmaps, players). */
    open fun release() {}
}
