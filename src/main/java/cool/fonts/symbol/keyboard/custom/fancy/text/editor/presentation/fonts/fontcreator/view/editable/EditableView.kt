/*
 * A freehand drawing view that turns touch strokes into SVG-style paths and keeps them in undo and
 * redo lists held by the delegate. Each stroke is traced live in a Path, then painted onto an
 * offscreen bitmap when the finger lifts. The bitmap is rebuilt from the delegate's paths whenever
 * the size, model, undo or redo state changes. After a stroke ends, or after clear, undo or redo,
 * the model is copied with a new height and both lists, and passed to the listener.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.view.editable

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.model.EditableModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.model.svgpath.SvgCommand
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.model.svgpath.SvgPath
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.model.svgpath.SvgSegment
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

class EditableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : View(
    context,
    attrs,
    0,
) {
    /**
     * Set through setEditableModelUi before clear, undo or redo is called, since those read
     * updatedEditable without checking it.
     */
    private lateinit var editableModelUi: EditableModel
    /**
     * Offscreen layer that holds the finished strokes. It and its canvas stay null until the first
     * onSizeChanged, so earlier draws are skipped.
     */
    private var bitmap: Bitmap? = null
    private var canvas: Canvas? = null
    /**
     * Last accepted touch point. It moves only when a move passes TOUCH_TOLERANCE, so small moves
     * add up until they cross it.
     */
    private var lastX = 0f
    private var lastY = 0f

    private var pathChangeListener: PathChangeListener? = null

    /**
     * The stroke in progress. onDraw paints it over the bitmap, and ACTION_UP commits it to the
     * bitmap and resets it.
     */
    private val path = Path()
    private val bitmapPaint = Paint(Paint.DITHER_FLAG)
    private val svgDelegateLazy = lazy(::SvgDelegate)
    private val svgDelegate by svgDelegateLazy

    /**
     * True from ACTION_DOWN until a new model is set. While it is false, MOVE and UP are ignored,
     * so a gesture that began before setEditableModelUi never ends up in the new model.
     */
    private val drawing: AtomicBoolean = AtomicBoolean(false)

    /**
     * Joins every delegate path and takes the exact bounds of the result. Strokes spanning y 40 to
     * 160 give a height of 120. The undo and redo lists are copied into new ArrayLists, so the
     * model does not share the delegate's lists.
     */
    private val updatedEditable: EditableModel
        get() {
            val rect = RectF()
            val updatedPath = Path()
            svgDelegate
                .paths()
                .forEach { (myPath, _) ->
                    updatedPath.addPath(myPath)
                }
            updatedPath.computeBounds(rect, true)
            return editableModelUi
                .copy(
                    height = rect.height().toInt(),
                    undoItems = ArrayList(svgDelegate.undoItems),
                    redoItems = ArrayList(svgDelegate.redoItems),
                )
        }

    /**
     * Changes apply to strokePaint, whose colour and width are copied into each new SvgPath at
     * ACTION_DOWN.
     */
    var strokeWidth = 17f
        set(value) {
            field = value
            strokePaint.strokeWidth = value
        }

    var color = Color.BLACK
        set(value) {
            field = value
            strokePaint.color = value
        }

    /**
     * Its defaults match those of color and strokeWidth, so the properties and the paint agree
     * before either setter runs.
     */
    private var strokePaint =
        Paint().apply {
            isAntiAlias = true
            isDither = true
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 17f
        }

    init {
        layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
            ).apply {
                gravity = Gravity.CENTER
            }
    }

    /**
     * Clearing the flag first cancels any gesture in progress before the lists are replaced.
     */
    fun setEditableModelUi(value: EditableModel) {
        drawing.set(false)
        editableModelUi = value
        setSvgPath(value)
    }

    fun setOnPathChangeListener(item: PathChangeListener) {
        pathChangeListener = item
    }

    /**
     * Replaces the delegate's lists with the model's items and repaints the bitmap from them. If
     * no canvas exists yet, onSizeChanged does the painting later.
     */
    private fun setSvgPath(svgPath: EditableModel) {
        path.reset()
        svgDelegate.undoItems.clear()
        svgDelegate.redoItems.clear()

        svgDelegate.undoItems.addAll(svgPath.undoItems)
        svgDelegate.redoItems.addAll(svgPath.redoItems)

        // clear bitmap
        canvas?.drawColor(
            Color.TRANSPARENT,
            PorterDuff.Mode.CLEAR,
        )

        // generate drawing paths
        svgDelegate
            .paths()
            .forEach { (mPath, paint) ->
                canvas?.drawPath(
                    mPath,
                    paint,
                )
            }
        invalidate()
    }

    /**
     * The finished strokes come from the bitmap and the live stroke is drawn on top. Nothing is
     * drawn until the bitmap exists.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        bitmap?.let {
            canvas.drawBitmap(
                it,
                0f,
                0f,
                bitmapPaint,
            )
        } ?: return

        canvas.drawPath(
            path,
            strokePaint,
        )
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The new bitmap is repainted with the stored strokes right after it is made.
        val bitmapParam = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        canvas = Canvas(bitmapParam)
        bitmap = bitmapParam
        redrawCanvas()
    }

    /**
     * It always returns true so the view gets the whole gesture after ACTION_DOWN.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        val x = motionEvent.x
        val y = motionEvent.y

        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                drawing.set(true)
                path.reset()
                // A new stroke starts as an empty SvgPath that takes the current paint values.
                // Starting a stroke drops any redo history.
                svgDelegate.undoItems.add(
                    SvgPath(
                        id = UUID.randomUUID().toString(),
                        fill = strokePaint.color,
                        strokeWidth = strokePaint.strokeWidth,
                        strokeLineCap = Paint.Cap.ROUND,
                        strokeLineJoin = Paint.Join.ROUND,
                        segments = ArrayList(),
                    ),
                )
                svgDelegate.redoItems.clear()
                path.moveTo(
                    x,
                    y,
                )

                // Every stroke begins with an M segment at the touch-down point.
                svgDelegate
                    .undoItems
                    .lastOrNull()
                    ?.segments
                    ?.add(
                        SvgSegment(
                            id = UUID.randomUUID().toString(),
                            cmd = SvgCommand.M,
                            points = listOf(
                                x,
                                y,
                            ),
                        ),
                    )
                svgDelegate.redoItems.clear()
                lastX = x
                lastY = y
            }

            MotionEvent.ACTION_MOVE -> {
                if (!drawing.get()) return true
                val dx = abs(x - lastX)
                val dy = abs(y - lastY)
                // Moves under 4 px on both axes are skipped. From (10,10) to (12,13), dx is 2 and
                // dy is 3, so nothing is added.
                if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                    // The last point is the control point and the midpoint is the end point, which
                    // smooths the line between samples.
                    path.quadTo(
                        lastX,
                        lastY,
                        (x + lastX) / 2,
                        (y + lastY) / 2,
                    )
                    svgDelegate.addPoint(
                        lastX,
                        lastY,
                    )
                    lastX = x
                    lastY = y
                }
                invalidate()
            }

            MotionEvent.ACTION_UP -> {
                if (!drawing.get()) return true
                // This closes the stroke at the last accepted point. Motion after the last
                // accepted move is not added.
                path.lineTo(
                    lastX,
                    lastY,
                )
                svgDelegate.addPoint(
                    lastX,
                    lastY,
                )
                // The finished stroke is burned into the bitmap, so onDraw no longer needs the
                // live path.
                canvas?.drawPath(
                    path,
                    strokePaint,
                )
                path.reset()
                if (::editableModelUi.isInitialized) {
                    val updatedEditable = updatedEditable
                    editableModelUi = updatedEditable
                    pathChangeListener?.onPathChanged(updatedEditable)
                }
                invalidate()
            }
        }
        return true
    }

    /**
     * Empties both lists and the bitmap, then reports the empty model.
     */
    fun clear() {
        path.reset()
        svgDelegate.undoItems.clear()
        svgDelegate.redoItems.clear()
        canvas?.drawColor(
            Color.TRANSPARENT,
            PorterDuff.Mode.CLEAR,
        )

        invalidate()
        val updatedEditable = updatedEditable
        editableModelUi = updatedEditable
        pathChangeListener?.onPathChanged(updatedEditable)
    }

    /**
     * Wipes the bitmap and repaints every delegate path. It does not invalidate, so callers do
     * that.
     */
    fun redrawCanvas() {
        canvas?.drawColor(
            Color.TRANSPARENT,
            PorterDuff.Mode.CLEAR,
        )
        svgDelegate
            .paths()
            .forEach {
                canvas?.drawPath(
                    it.first,
                    it.second,
                )
            }
    }

    /**
     * On the first undo, the redo list takes a full snapshot of the strokes before the last one is
     * popped. With undo [A,B,C] and redo empty, redo becomes [A,B,C] and undo becomes [A,B]. A
     * later undo leaves the snapshot as it is.
     */
    fun undo() {
        if (svgDelegate.redoItems.isEmpty()) {
            svgDelegate.redoItems.addAll(svgDelegate.undoItems)
        }
        if (svgDelegate.undoItems.isNotEmpty()) {
            svgDelegate.undoItems.removeAt(svgDelegate.undoItems.lastIndex)
        }
        redrawCanvas()
        invalidate()

        val updatedEditable = updatedEditable
        editableModelUi = updatedEditable
        pathChangeListener?.onPathChanged(updatedEditable)
    }

    /**
     * Restores the snapshot entry at the current undo size. With undo [A] and redo [A,B,C], B is
     * added. The next call adds C, the sizes match at 3 and the snapshot is cleared. With no entry
     * the lists stay the same, but the listener is still notified.
     */
    fun redo() {
        svgDelegate.redoItems.getOrNull(svgDelegate.undoItems.size)?.let {
            svgDelegate.undoItems.add(it)
            if (svgDelegate.undoItems.size == svgDelegate.redoItems.size) {
                svgDelegate.redoItems.clear()
            }
        }
        redrawCanvas()
        invalidate()

        val updatedEditable = updatedEditable
        editableModelUi = updatedEditable
        pathChangeListener?.onPathChanged(updatedEditable)
    }

    /**
     * The listener is dropped on detach and is not restored if the view is attached again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pathChangeListener = null
    }

    /**
     * Called after a stroke ends and after clear, undo and redo, but not from setEditableModelUi.
     */
    fun interface PathChangeListener {
        fun onPathChanged(editableModel: EditableModel)
    }

    companion object {
        /**
         * Measured in the pixel units of MotionEvent coordinates.
         */
        private const val TOUCH_TOLERANCE = 4f
    }
}
