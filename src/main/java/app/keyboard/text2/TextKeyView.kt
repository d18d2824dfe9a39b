/*
 * Renders one keyboard key as an Android view whose drawing is handed off to the parent
 * KeyboardView. Assigning `key` and then calling the suspend `initView` fills the view's state: a
 * rounded solid-colour background, optional normal and pressed background images, optional normal
 * and pressed icons, label colour, and elevation. Images are loaded on the IO dispatcher and then
 * sized against the key's bounds. `onDraw` shifts the canvas into the parent's coordinate space
 * and passes the key and this view to the parent's `draw`. Touch and hover events are never
 * consumed.
 */
package app.keyboard.text2

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.withTranslation
import app.keyboard.presentation.KeyboardView
import app.ui.permission.dpToPxFloat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.focus.loadDrawable

class TextKeyView(context: Context) : View(context, null, 0) {

    /**
     * Assigning a non-null key applies its `textResId` colour and tags the view with its computed
     * label. Drawables are not reloaded here, so `initView` must run afterwards.
     */
    var key: Key? = null
        set(value) {
            if (value != null) {
                value.textResId?.let { setBackgroundDrawableColor(it) }
                tag = value.computedData.label
            }
            field = value
        }

    var bgNormalDrawable: Drawable? = null
        private set
    var bgPressedDrawable: Drawable? = null
        private set

    var iconDrawable: Drawable? = null
        private set
    var iconPressedDrawable: Drawable? = null
        private set

    /**
     * A single GradientDrawable serves as the view background. Colour changes and corner-radius
     * changes mutate it in place.
     */
    private val background = GradientDrawable().apply {
        cornerRadius = 6f.dpToPxFloat()
    }

    val labelPaint = Paint().apply {
        isAntiAlias = true
        isFakeBoldText = false
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT
    }

    /**
     * The two paints differ only in typeface: `labelPaint` uses the default face and this one uses
     * the bold default.
     */
    val hintedLabelPaint = Paint().apply {
        isAntiAlias = true
        isFakeBoldText = false
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * This is null when the view is not a child of a KeyboardView. In that case `onDraw` paints
     * nothing beyond the background.
     */
    private val parentKeyboardView: KeyboardView?
        get() = parent as? KeyboardView

    init {
        setBackground(background)
        // Without this call, `onDraw` might be skipped, and the parent would never be asked to
        // draw the key.
        setWillNotDraw(false)
    }

    /**
     * The argument goes straight into `ColorStateList.valueOf` as a colour value. Alpha reads
     * `backgroundColor` as a percentage: 50 gives 50*255/100 = 127, and a null value gives fully
     * opaque 255.
     */
    private fun setBackgroundDrawableColor(colorRes: Int) {
        val color = colorRes
        val colorStateList = ColorStateList.valueOf(color)

        (background).apply {
            setColor(colorStateList)
            alpha = key?.backgroundColor?.let { it * 255 / 100 } ?: 255
        }
    }

    /**
     * The order matters. The normal background must be set before the pressed one, because the
     * pressed step checks `bgNormalDrawable`.
     */
    suspend fun initView() {
        val key = key ?: return

        setBackgroundDrawableColor(key.textResId ?: 0)
        setNormalBackgroundByPath(key.secondaryLabel ?: "")
        setPressedBackgroundByPath(key.tooltip ?: "")
        setDrawableIconPath(key.contentDescription ?: "")
        setPressedDrawableIconPath(key.popupCharacters ?: "")

        key.minWidth?.let {
            labelPaint.color = it
        }

        // Elevation equals `letterSpacing`. A shadow colour, taken from `minWidth`, is applied
        // only when that value is positive.
        this.setElevation(key.letterSpacing)
        if (key.letterSpacing > 0f) {
            key.minWidth?.let { color ->
                setOutlineSpotShadowColor(color)
            }
        }
    }

    /**
     * An empty path clears the icon. A failed load leaves the previous icon in place, and a
     * successful one is fitted to `contentBounds`.
     */
    suspend fun setDrawableIconPath(path: String) {
        val key = key ?: return
        if (path.isEmpty()) {
            iconDrawable = null
            return
        }

        val result = withContext(Dispatchers.IO) {
            return@withContext this@TextKeyView.loadDrawable(path, null, null)
        }

        if (result.isSuccess) {
            iconDrawable = result.getOrNull()
            iconDrawable?.bounds = key.contentBounds
        }
    }

    /**
     * With an empty path and a colour set, the key falls back to a solid rounded fill and no
     * image. In every other case the fill is cleared and the path is loaded at the size of
     * `visibleBounds`.
     */
    suspend fun setNormalBackgroundByPath(path: String) {
        val key = key ?: return
        val region = key.visibleBounds
        val textResId = key.textResId

        if (path.isEmpty() && textResId != null) {
            setBackgroundDrawableColor(textResId)
            // Cập nhật bo góc cho background
            val radius = key.fontSize
            if (radius != null) {
                // A radius of 40 rounds the key to half of its shorter side
                if(radius == 40f){
                    // For example, a 100×60 region gives 30, which is then multiplied by the
                    // display density.
                    val minSide = minOf(region.width(), region.height()) * 0.5f
                    background.cornerRadius = minSide * context.resources.displayMetrics.density
                } else {
                    background.cornerRadius = radius * context.resources.displayMetrics.density
                }
            } else {
                background.cornerRadius = 6f * context.resources.displayMetrics.density

            }
            bgNormalDrawable = null
            return
        } else {
            // Colour 0 is applied so that only the loaded image shows, not the solid fill behind
            // it.
            setBackgroundDrawableColor(0)
        }

        val result = withContext(Dispatchers.IO) {
            this@TextKeyView.loadDrawable(path, region.width(), region.height())
        }

        if (result.isSuccess) {
            val drawable = result.getOrNull()
            bgNormalDrawable = drawable
            if (bgNormalDrawable != null) {
                // The image is centred at its intrinsic size. A 40×20 image in a region centred at
                // (50,30) gets the bounds (30,20,70,40).
                bgNormalDrawable?.setBounds(
                    region.centerX() - bgNormalDrawable!!.intrinsicWidth / 2,
                    (region.centerY() - bgNormalDrawable!!.intrinsicHeight / 2),
                    (region.centerX() + bgNormalDrawable!!.intrinsicWidth / 2),
                    (region.centerY() + bgNormalDrawable!!.intrinsicHeight / 2)
                )
            }
        }

        if (result.exceptionOrNull() != null) {
            bgNormalDrawable = null
        }
    }

    suspend fun setPressedBackgroundByPath(path: String) {
        val key = key ?: return
        val textResId = key.textResId

        if (path.isEmpty() && textResId != null) {
            // This avoids repainting the solid fill when a normal image has already cleared it. A
            // failed load below keeps the earlier pressed drawable.
            if (bgNormalDrawable == null) {
                setBackgroundDrawableColor(textResId)
            }
            bgPressedDrawable = null
            return
        }

        // Get region from key's hitBounds
        val region = key.visibleBounds
        val result = withContext(Dispatchers.IO) {
            this@TextKeyView.loadDrawable(path, region.width(), region.height())
        }

        if (result.isSuccess) {
            val drawable = result.getOrNull()
            bgPressedDrawable = drawable
            if (bgPressedDrawable != null) {
                bgPressedDrawable?.setBounds(
                    region.centerX() - bgPressedDrawable!!.intrinsicWidth / 2,
                    (region.centerY() - bgPressedDrawable!!.intrinsicHeight / 2),
                    (region.centerX() + bgPressedDrawable!!.intrinsicWidth / 2),
                    (region.centerY() + bgPressedDrawable!!.intrinsicHeight / 2)
                )
            }
        }
    }

    suspend fun setPressedDrawableIconPath(path: String) {
        val key = key ?: return
        if (path.isEmpty()) {
            iconPressedDrawable = null
            return
        }

        val result = withContext(Dispatchers.IO) {
            this@TextKeyView.loadDrawable(path, null, null)
        }

        if (result.isSuccess) {
            iconPressedDrawable = result.getOrNull()
            iconPressedDrawable?.bounds = key.contentBounds
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val key = key ?: return

        // The view sits at (x, y) inside the parent. Translating by the negatives lets the parent
        // draw using keyboard-wide coordinates such as `visibleBounds`.
        val translateX = (-x).toFloat()
        val translateY = (-y).toFloat()

        canvas.withTranslation(translateX, translateY) {
            parentKeyboardView?.draw(canvas, key, this@TextKeyView)
        }
    }

    /**
     * Returning false sends every touch back to the parent, which handles key input.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    override fun onHoverEvent(event: MotionEvent?): Boolean {
        return false
    }

    companion object {
    }
}
