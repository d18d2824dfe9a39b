/*
 * A FrameLayout that keeps an ordered stack of movable entities, draws them and lets touch
 * gestures select, drag, pinch-scale, rotate, reorder and drop the selected one. One touch
 * listener feeds each event to four detectors: the gesture detector's onDown picks the topmost
 * entity under the finger, and the scale, rotation and move listeners then change only that
 * entity's layer, showing guide lines while its center is near the view center or a corner crosses
 * an edge. During and after a drag, notifyEntityMoved writes the entity's center as fractions of
 * the view size, plus scale and rotation, back into its StoryEffect coordinates and reports
 * through onEntityMoved. addEntity and updateEntity go the other way, turning stored fractions
 * into pixels, so both need the view laid out first.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.StoryEffect
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.entity.MotionEntity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.touch.MoveGestureDetector
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.touch.RotationGestureDetector
import kotlin.math.atan2
import timber.log.Timber

/**
 * The lint suppression covers the listener set in init, which consumes touches without calling
 * performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class MotionView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs, 0) {

    /**
     * Shared by every guide line drawn in drawGuides.
     */
    private val helpLinePaint: Paint = Paint().apply {
        color = context.resources.getColor(R.color.vividSkyBlue, null)
        strokeWidth = resources.getDimension(R.dimen.widthStoryHelpLine)
    }

    /**
     * Bands 40 px thick around the view's center lines, set in onLayout; an entity center inside
     * one turns on the matching center guide.
     */
    private val horizontalGuideArea = RectF()
    private val verticalGuideArea = RectF()

    /**
     * Passed only when the selected entity is drawn again in dispatchDraw; every other draw call
     * passes a null paint.
     */
    private val selectedLayerPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }
    }

    // Various Listeners
    var onEntityMoved: ((entity: MotionEntity, currFocusX: Float, currFocusY: Float, transformMode: TransformMode) -> Unit)? =
        null
    /**
     * Invoked in onMoveEnd before the entity leaves the list, so the receiver still sees it as
     * present.
     */
    var onEntityRemoved: ((entity: MotionEntity) -> Unit)? = null
    /**
     * Invoked only when setSelectedEntity gets moveToLayer = true, including with null when a
     * touch lands on empty space.
     */
    var onEntitySelected: ((entity: MotionEntity?) -> Unit)? = null
    var onEntityTap: ((entity: MotionEntity) -> Unit)? = null
    var onEntityDoubleTap: ((entity: MotionEntity) -> Unit)? = null

    /**
     * Quick scale (double tap then drag) and stylus scale are off, so only a two-finger pinch
     * reaches ScaleListener and a double tap stays a double tap.
     */
    private val scaleDetector =
        ScaleGestureDetector(context, ScaleListener()).apply {
            isQuickScaleEnabled = false
            isStylusScaleEnabled = false
        }
    private val rotationDetector = RotationGestureDetector(context, RotationListener())
    private val moveDetector = MoveGestureDetector(context, MoveListener())
    private val gestureDetector = GestureDetectorCompat(context, GestureListener())

    /**
     * Changed through setSelectedEntity, except in onMoveEnd, which clears it directly after
     * removing the entity.
     */
    var selectedEntity: MotionEntity? = null
        private set
    /**
     * List order is stacking order: later entries are drawn over earlier ones and win the hit test
     * in onDown.
     */
    val entities = mutableListOf<MotionEntity>()

    var transformMode = TransformMode.None
    /**
     * Target value for animateScaleToDefault.
     */
    var defaultScale = 1f

    private var showCenterHorizontalGuide = false
    private var showCenterVerticalGuide = false
    private var showTopGuide = false
    private var showBottomGuide = false
    private var showLeftGuide = false
    private var showRightGuide = false
    /**
     * When false, the touch listener returns false and the detectors see nothing.
     */
    var touchEnabled = true

    var activeAnimator: Animator? = null

    /**
     * Integer division before the conversion, so a width of 1081 gives 540f, not 540.5f.
     */
    private fun getCenterX() = (width / 2).toFloat()

    private fun getCenterY() = (height / 2).toFloat()

    /**
     * Turns off all six guide flags at once and redraws.
     */
    val guidesHideRunnable = Runnable {
        showCenterHorizontalGuide = false
        showCenterVerticalGuide = false
        showTopGuide = false
        showBottomGuide = false
        showLeftGuide = false
        showRightGuide = false
        invalidate()
    }

    /**
     * Posted by dispatchDraw while the selected entity reports isRedrawRequired.
     */
    private val selectedEntityRedrawRunnable = Runnable {
        invalidate()
    }

    /**
     * Deselects without calling onEntitySelected so the selected paint is not used, then renders
     * all entities and any guide flags still on onto a white bitmap of the view's size;
     * createBitmap rejects a zero width or height, so the view must be laid out.
     */
    fun getThumbnailImage(): Bitmap {
        setSelectedEntity(null, false)
        return Bitmap
            .createBitmap(width, height, Bitmap.Config.ARGB_8888)
            .apply {
                eraseColor(Color.WHITE)
                drawGuides(Canvas(this))
            }
    }

    /**
     * Dropping the callbacks keeps a detached view from calling back into its owner.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onEntityRemoved = null
        onEntityMoved = null
        onEntitySelected = null
        onEntityTap = null
        onEntityDoubleTap = null
    }

    /**
     * Entities are drawn here, before child views are dispatched, so children sit above them; only
     * the selected entity is drawn again on top in dispatchDraw.
     */
    override fun onDraw(canvas: Canvas) {
        drawGuides(canvas)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // For a height of 1000 the center is 500, so the horizontal band spans y 480 to 520.
        horizontalGuideArea.set(0f, getCenterY() - 20f, width.toFloat(), getCenterY() + 20f)
        verticalGuideArea.set(getCenterX() - 20f, 0f, getCenterX() + 20f, height.toFloat())
    }

    init {
        // A ViewGroup skips onDraw by default; without this no entity or guide would be drawn.
        setWillNotDraw(false)
        setOnTouchListener { _, event ->
            if (!touchEnabled) return@setOnTouchListener false
            // Scale is fed before move so that scaleDetector.isInProgress already reflects this
            // event when onMove reads it; returning true keeps the rest of the gesture coming.
            scaleDetector.onTouchEvent(event); rotationDetector.onTouchEvent(event)
            moveDetector.onTouchEvent(event); gestureDetector.onTouchEvent(event); true
        }
    }

    /**
     * Stored coordinates are fractions of the view: x = 0.25 on an 800 px width puts the center at
     * 200 px. The entity goes to the end of the list (top of the stack) and becomes selected with
     * notification.
     */
    fun addEntity(entity: MotionEntity, storyEffect: StoryEffect) {
        val rotation: Float = storyEffect.coordinates.rotation
        val scale: Float = storyEffect.coordinates.scale
        val posX: Float = (storyEffect.coordinates.x * width)
        val posY: Float = (storyEffect.coordinates.y * height)
        entity.moveCenterTo(PointF(posX, posY))
        entity.layer.rotation = rotation
        entity.layer.scale = scale
        entities.add(entity)
        setSelectedEntity(entity, true)
        entity.updatePosition(posX, posY)
    }

    /**
     * Clears the old entity's flag before setting the new one, so at most one entity is flagged;
     * null simply deselects.
     */
    private fun setSelectedEntity(entity: MotionEntity?, moveToLayer: Boolean) {
        selectedEntity?.isSelected = false
        entity?.isSelected = true
        selectedEntity = entity
        invalidate()
        if (!moveToLayer) return

        onEntitySelected?.invoke(entity)
    }

    /**
     * Listeners call this before applying their change, so the guides reflect the entity's
     * position from the previous step.
     */
    private fun updateGuides(entity: MotionEntity) {
        val entityCenterX = entity.absoluteCenterX()
        val entityCenterY = entity.absoluteCenterY()
        showCenterHorizontalGuide = horizontalGuideArea.contains(entityCenterX, entityCenterY)
        showCenterVerticalGuide = verticalGuideArea.contains(entityCenterX, entityCenterY)

        // Corner points are refreshed before reading; the top guide shows when the highest corner
        // has y below 0, even if the center is still inside.
        val outsideTopLimit = (listOf(
            entity.apply { updateCornerPoints() }.topLeft, entity.topRight, entity.bottomRight, entity.bottomLeft
        ).minByOrNull { it.y } ?: entity.topLeft).y
        showTopGuide = outsideTopLimit < 0f
        val outsideBottomLimit = (listOf(
            entity.apply { updateCornerPoints() }.topLeft, entity.topRight, entity.bottomRight, entity.bottomLeft
        ).maxByOrNull { it.y } ?: entity.topLeft).y
        // Compared with the height in pixels, so any corner past the bottom edge sets the flag.
        showBottomGuide = outsideBottomLimit > height
        val outsideLeftLimit = (listOf(
            entity.apply { updateCornerPoints() }.topLeft, entity.topRight, entity.bottomRight, entity.bottomLeft
        ).minByOrNull { it.x } ?: entity.topLeft).x
        showLeftGuide = outsideLeftLimit < 0f
        val outsideRightLimit = (listOf(
            entity.apply { updateCornerPoints() }.topLeft, entity.topRight, entity.bottomRight, entity.bottomLeft
        ).maxByOrNull { it.x } ?: entity.topLeft).x
        showRightGuide = outsideRightLimit > width
    }

    /**
     * Despite the name, this also draws every entity in list order before the guide lines.
     */
    private fun drawGuides(canvas: Canvas) {
        entities.forEach {
            it.draw(canvas, null)
        }

        if (showCenterHorizontalGuide) canvas.drawLine(
            0f, getCenterY(), width.toFloat(), getCenterY(),
            helpLinePaint
        )
        if (showCenterVerticalGuide) canvas.drawLine(
            getCenterX(), 0f, getCenterX(), height.toFloat(),
            helpLinePaint
        )
        // Edge guides are drawn 50 px inside the edge they warn about, not on the edge itself.
        if (showTopGuide) canvas.drawLine(0f, 50f, width.toFloat(), 50f, helpLinePaint)
        if (showBottomGuide) {
            canvas.drawLine(0f, height - 50f, width.toFloat(), height - 50f, helpLinePaint)
        }

        if (showLeftGuide) canvas.drawLine(50f, 0f, 50f, height.toFloat(), helpLinePaint)
        if (showRightGuide) canvas.drawLine(width - 50f, 0f, width - 50f, height.toFloat(), helpLinePaint)
    }

    /**
     * Each draw of the selected entity reschedules one redraw 200 ms later; removing pending
     * callbacks first keeps a single pending post, and the chain stops once isRedrawRequired turns
     * false.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        selectedEntity?.let { selectedEntity ->
            selectedEntity.draw(canvas, selectedLayerPaint)
            if (selectedEntity.isRedrawRequired) {
                handler.removeCallbacks(selectedEntityRedrawRunnable)
                handler.postDelayed(selectedEntityRedrawRunnable, 200)
            }
        }
    }

    /**
     * Does nothing for a null effect or when no entity carries the same id; only the first match
     * is moved, and selection and stacking order are left as they are.
     */
    fun updateEntity(storyEffect: StoryEffect?) {
        storyEffect ?: return
        Timber.d("update motion view entity")
        val entity = entities.firstOrNull { candidate -> candidate.storyEffect.id == storyEffect.id } ?: return
        val rotation: Float = storyEffect.coordinates.rotation
        val scale: Float = storyEffect.coordinates.scale
        val posX: Float = (storyEffect.coordinates.x * width)
        val posY: Float = (storyEffect.coordinates.y * height)
        entity.moveCenterTo(PointF(posX, posY))
        entity.layer.rotation = rotation
        entity.layer.scale = scale
        invalidate()
        entity.updatePosition(posX, posY)
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(event: MotionEvent): Boolean {
            val ex = event.x
            val ey = event.y
            // lastOrNull picks the topmost entity containing the point; touching empty space
            // selects null.
            setSelectedEntity(entities.lastOrNull { it.pointInLayerRect(PointF(ex, ey)) }, true)
            // Returning true from onDown lets the detector go on to report taps, double taps and
            // long presses.
            return true
        }

        override fun onDoubleTap(event: MotionEvent): Boolean {
            selectedEntity?.let {
                onEntityDoubleTap?.invoke(it)
            }
            return true
        }

        /**
         * The relative position, scale and rotation are computed only for the log line.
         */
        override fun onSingleTapUp(event: MotionEvent): Boolean {
            selectedEntity?.let {
                onEntityTap?.invoke(it)
                val (xPx: Float, yPx: Float) = Pair(it.absoluteCenterX(), it.absoluteCenterY())
                // relative x and y
                val x = xPx / width
                val y = yPx / height
                val scale = it.layer.scale
                val angle = it.layer.rotation
                Timber.e("Selected entity pos $x:$y, scale $scale, rotation $angle")
            }
            return true
        }

        /**
         * A long press on the selected entity moves it to the end of the list, bringing it to the
         * front; a press elsewhere is ignored.
         */
        override fun onLongPress(event: MotionEvent) {
            selectedEntity?.let {
                if (it.pointInLayerRect(PointF(event.x, event.y))) {
                    if (entities.remove(it)) {
                        entities.add(it)
                        invalidate()
                    }
                }
            }
        }
    }

    inner class RotationListener : RotationGestureDetector.RotationGestureListener() {
        override fun onRotate(detector: RotationGestureDetector): Boolean {
            // Angle change between the previous and current finger vectors, in degrees and
            // negated: from (1, 0) to (0, 1) gives -(0 - 90) = +90.
            val angle = -(
                (atan2(
                    detector.prevFingerDiffY.toDouble(),
                    detector.prevFingerDiffX.toDouble()
                ).toFloat() - atan2(
                    detector.currFingerDiffY.toDouble(),
                    detector.currFingerDiffX.toDouble()
                ).toFloat()) * 180f / Math.PI
                ).toFloat()
            selectedEntity?.let {
                updateGuides(it)
                val adjustedAngle = it.layer.rotation + angle
                // Kotlin's % keeps the sign, so 370 becomes 10 and -370 becomes -10; the result
                // stays within (-360, 360).
                it.layer.rotation = adjustedAngle % 360
                invalidate()
            }
            return true
        }
    }

    enum class TransformMode {
        Scale, Move, None
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scaleFactorDiff = detector.scaleFactor - 1f
            selectedEntity?.let {
                updateGuides(it)
                // (1 + diff) equals the detector's per-event factor, so a scale of 2 with factor
                // 1.05 becomes 2.1; no bounds are applied.
                val adjustedScale = (1 + scaleFactorDiff) * it.layer.scale
                it.layer.scale = adjustedScale
                invalidate()
            }
            return true
        }

    }

    inner class MoveListener : MoveGestureDetector.MoveGestureListener() {
        override fun onMove(detector: MoveGestureDetector): Boolean {
            val d = detector.focusDelta
            selectedEntity?.let {
                updateGuides(it)
                // The pixel delta is divided by the view size, so layer.x and layer.y move in
                // fractions: 40 px on an 800 px width adds 0.05.
                val (dx, dy) = Pair(d.x / width, d.y / height)
                val (adjustedTX, adjustedTY) = Pair(it.layer.x + dx, it.layer.y + dy)
                it.layer.x = adjustedTX
                it.layer.y = adjustedTY
                invalidate()
            }
            transformMode =
                if (scaleDetector.isInProgress) TransformMode.Scale else TransformMode.Move
            // Runs even with nothing selected; notifyEntityMoved then does nothing.
            notifyEntityMoved(this@MotionView, detector.currentFocus.x, detector.currentFocus.y, transformMode)
            return true
        }

        override fun onMoveEnd(detector: MoveGestureDetector) {
            Timber.d("onMoveEnd currFocusX ${detector.currentFocus.x}, currFocusY ${detector.currentFocus.y}")
            // A removable entity is dropped at the end of the drag: onEntityRemoved fires, then
            // release, and the selection is cleared without onEntitySelected.
            if (selectedEntity?.isRemovable == true) {
                val entityToRemove = selectedEntity
                entityToRemove?.let { entity ->
                    onEntityRemoved?.invoke(entity)
                    if (entities.remove(entityToRemove)) {
                        entityToRemove.release()
                        selectedEntity = null
                        invalidate()
                    }
                }
            }
            transformMode = TransformMode.None
            // After a removal the selection is already null, so this final report reaches
            // onEntityMoved only for an entity that stayed.
            notifyEntityMoved(
                this@MotionView,
                detector.currentFocus.x,
                detector.currentFocus.y,
                transformMode
            )
            showCenterHorizontalGuide = false
            showCenterVerticalGuide = false
            showTopGuide = false
            showBottomGuide = false
            showLeftGuide = false
            showRightGuide = false
            invalidate()
        }
    }

    /**
     * Uses createScaleAnimator's 100 ms default and returns null when the scale already equals
     * defaultScale.
     */
    fun animateScaleToDefault(entity: MotionEntity): Animator? {
        return createScaleAnimator(entity, entity.layer.scale, defaultScale)
    }

    /**
     * Returns an unstarted linear animator, or null when from equals to, so callers must check for
     * null and start it themselves; each frame goes to EntityAnimatorListener with code 0, while
     * rotation uses 2 and scale 3.
     */
    fun createTranslationAnimator(
        view: MotionEntity?,
        from: Float,
        to: Float,
        duration: Long
    ): Animator? {
        if (from == to) {
            return null
        }
        val animator = ValueAnimator.ofFloat(from, to)
        animator.duration = duration
        animator.addUpdateListener(EntityAnimatorListener(view, this, 0))
        animator.interpolator = LinearInterpolator()
        return animator
    }

    fun createRotationAnimator(
        view: MotionEntity?,
        from: Float,
        to: Float,
        duration: Long
    ): Animator? {
        if (from == to) {
            return null
        }
        val animator = ValueAnimator.ofFloat(from, to)
        animator.duration = duration
        animator.addUpdateListener(EntityAnimatorListener(view, this, 2))
        animator.interpolator = LinearInterpolator()
        return animator
    }

    fun createScaleAnimator(view: MotionEntity?, from: Float, to: Float, duration: Long = 100): Animator? {
        if (from == to) {
            return null
        }
        val animator = ValueAnimator.ofFloat(from, to)
        animator.duration = duration
        animator.addUpdateListener(EntityAnimatorListener(view, this, 3))
        animator.interpolator = LinearInterpolator()
        return animator
    }

    companion object {

        /**
         * Writes into the selected entity's StoryEffect coordinates in place before invoking
         * onEntityMoved; the size is clamped to at least 1, so an unlaid view divides by 1 instead
         * of 0, and a center of 400 px on an 800 px width stores x = 0.5.
         */
        fun notifyEntityMoved(
            motionView: MotionView,
            currFocusX: Float,
            currFocusY: Float,
            transformMode: TransformMode
        ) {
            motionView.run {
                selectedEntity?.let { entity ->
                    val tX = entity.absoluteCenterX() / width.coerceAtLeast(1).toFloat()
                    val tY = entity.absoluteCenterY() / height.coerceAtLeast(1).toFloat()
                    entity.storyEffect.coordinates.apply {
                        x = tX
                        y = tY
                        scale = entity.layer.scale
                        rotation = entity.layer.rotation
                        xPx = entity.absoluteCenterX()
                        yPx = entity.absoluteCenterY()
                    }
                    onEntityMoved?.invoke(
                        entity,
                        currFocusX,
                        currFocusY,
                        transformMode
                    )
                }
            }
        }
    }
}
