/*
 * Sizes the keyboard's root frame. Each measure pass derives a base height from screen fractions
 * and a minimum dimension, then subtracts the smartbar and header to get the key area. It then
 * adds the sticker panel and the user's bottom offset and forces that exact height on the frame.
 * The derived heights are exposed read-only for child views to read after measuring. When
 * developer settings allow, it also paints a heap-memory readout over its children.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.view

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.core.AppPrefs
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.core.interfaces.Florisboard
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.core.instance
import kotlin.math.roundToInt

class InputView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var heightFactor = 1.0f
    private val smartbarHeight = resources.getDimension(R.dimen.second_keyboard_smartbar_view_height)
    private val headerHeight = resources.getDimension(R.dimen.second_keyboard_header_view_height)
    /**
     * These are getters, not cached fields: each access calls instance() again, so onMeasure and
     * dispatchDraw see whatever the shared objects hold at that moment.
     */
    private val prefs: AppPrefs get() = AppPrefs.instance()
    private val florisboard: Florisboard get() = Florisboard.instance()

    /** Calculated height to which the smartbar should be set. */
    var desiredSmartbarHeight: Float
        private set

    /** Calculated height to which the text keyboard view should be set. */
    var desiredTextKeyboardViewHeight: Float
        private set

    /** Calculated height to which the sticker input view should be set. */
    var desiredStickerInputViewHeight: Float
        private set

    /**
     * Until the first onMeasure these hold plain resource dimensions; onMeasure then overwrites
     * the smartbar and text-keyboard values, while the sticker height keeps its resource value and
     * is only read.
     */
    init {
        resources.getDimension(R.dimen.second_keyboard_text_keyboard_view)
        desiredSmartbarHeight = resources.getDimension(R.dimen.second_keyboard_smartbar_view_height)
        desiredTextKeyboardViewHeight = resources.getDimension(R.dimen.second_keyboard_text_keyboard_view)
        desiredStickerInputViewHeight = resources.getDimension(R.dimen.second_keyboard_sticker_text_input_view_height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val screenSizeCategory = resources.configuration.orientation
        heightFactor = 0.9f
        val displayMetrics = resources.displayMetrics
        val minScreenHeightRatio: Float
        // getFraction multiplies the fraction by its base, so both bounds are pixel heights; the
        // lower bound scales by screen height in landscape but by screen width in portrait.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val screenHeight = displayMetrics.heightPixels
            minScreenHeightRatio = resources.getFraction(
                R.fraction.second_keyboard_inputView_minHeightFraction,
                screenHeight,
                screenHeight
            )
        } else {
            val screenWidth = displayMetrics.widthPixels
            minScreenHeightRatio = resources.getFraction(
                R.fraction.second_keyboard_inputView_minHeightFraction,
                screenWidth,
                screenWidth
            )
        }
        val maxScreenHeightRatio: Float
        val screenHeight = displayMetrics.heightPixels
        maxScreenHeightRatio = resources.getFraction(
            R.fraction.second_keyboard_inputView_maxHeightFraction,
            screenHeight,
            screenHeight
        )
        val resultScreenHeightRatio = (maxScreenHeightRatio + minScreenHeightRatio) / 2.0f
        val baseSize =
            resources.getDimension(R.dimen.second_keyboard_input_view_baseHeight)
        // Example with assumed values: bounds of 700 and 900 px average 800, which beats a 600 px
        // base dimension; times 0.9 gives 720, and minus a 100 px smartbar and 50 px header leaves
        // 570 px for keys.
        val baseHeight = resultScreenHeightRatio.coerceAtLeast(baseSize) * heightFactor
        val inputHeight = baseHeight - smartbarHeight - headerHeight

        val keyboardState = florisboard.keyboardState()
        var visibleSmartbarHeight = smartbarHeight
        // With the smartbar hidden the frame shrinks to the key area alone, dropping the header
        // space too, and reports a zero smartbar height; otherwise it keeps the full base height.
        val targetHeight = if (!keyboardState.viewState().isSmartbarVisible()) {
            visibleSmartbarHeight = 0.0f
            inputHeight
        } else {
            baseHeight
        }
        val targetHeightWithSticky = if (keyboardState.viewState().isStickerInputVisible()) {
            // densityDpi / 160 converts dp to pixels, so this adds the sticker panel plus a 4 dp
            // gap.
            targetHeight + (desiredStickerInputViewHeight + Resources.getSystem().displayMetrics.densityDpi.toFloat() / 160 * 4.0f)
        } else {
            targetHeight
        }
        desiredSmartbarHeight = visibleSmartbarHeight
        desiredTextKeyboardViewHeight = inputHeight
        val bottomOffsetPercentage = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            prefs.bottomOffset.landscape()
        } else {
            prefs.bottomOffset.portrait()
        }
        // The stored bottom offset is treated as dp and converted the same way; EXACTLY then
        // imposes this height whatever the parent offered.
        val bottomOffsetHeight =
            targetHeightWithSticky + Resources.getSystem().displayMetrics.densityDpi.toFloat() / 160 * bottomOffsetPercentage
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(bottomOffsetHeight.roundToInt(), View.MeasureSpec.EXACTLY)
        )
    }

    /**
     * Built once on first overlay draw, with no locking, and reused afterwards.
     */
    private val overlayTextPaint by lazy(LazyThreadSafetyMode.NONE) {
        TextPaint().apply {
            color = Color.GREEN
            textAlign = Paint.Align.RIGHT
            textSize = resources.getDimension(R.dimen.devtools_memory_overlay_textSize)
            typeface = Typeface.MONOSPACE
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        if (canvas == null) {
            return
        }
        if (prefs.devtools.isEnabled() && prefs.devtools.isMemoryOverlayEnabled()) {
            try {
                val runtime = Runtime.getRuntime()
                // Integer division truncates to whole megabytes; avail is max minus used, not the
                // runtime's free memory.
                val used = (runtime.totalMemory() - runtime.freeMemory()) / (1024 * 1024)
                val max = runtime.maxMemory() / (1024 * 1024)
                val devTool = listOf(
                    "heap mem:",
                    "used=%4dMB".format(used),
                    "max=%4dMB".format(max),
                    "avail=%4dMB".format(max - used),
                )
                val maxWidth = measuredWidth.toFloat()
                // Lines are right-aligned to the measured width and stepped down by one font
                // height, starting one line below the top so the first line's ascent stays
                // visible.
                var y = overlayTextPaint.descent() - overlayTextPaint.ascent()

                devTool.forEach {
                    canvas.drawText(it, maxWidth, y, overlayTextPaint)
                    y += overlayTextPaint.descent() - overlayTextPaint.ascent()
                }
            } catch (e: Throwable) {
                // The memory overlay is optional; any failure just skips it.
            }
        }
    }
}
