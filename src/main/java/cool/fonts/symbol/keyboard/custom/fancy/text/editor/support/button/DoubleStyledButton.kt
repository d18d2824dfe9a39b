/*
 * Draws a button whose text is split at the first newline into a top and a bottom line, each
 * styled from its own text-appearance style. Both lines shrink together until the text fits in two
 * lines. setText and onSizeChanged each launch a coroutine on the main thread and take the shared
 * mutex. The sized spannable is built on Dispatchers.Default by buildAutoSizedText, then handed to
 * the base class setText. topTextSize, bottomTextSize and the measuring paint are shared state
 * that each auto-size pass overwrites. Pending work is cancelled when the view leaves the window.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.button

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.DispatcherProvider
import app.text.style.TypefaceSpan as CustomTypefaceSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.roundToInt

class DoubleStyledButton
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet) :
    AppCompatButton(context, attrs, 0),
    CoroutineScope {
        // SupervisorJob keeps a failing child from cancelling its siblings or the job itself.
        private val job = SupervisorJob()
        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + job
        private val contextHolder = DispatcherProvider()
        // Built once from coroutineContext, so launched blocks run on the main thread and are
        // children of job, which onDetachedFromWindow cancels.
        private val scope = CoroutineScope(coroutineContext)
        // Makes the size-driven and text-driven rebuilds run one at a time, so their writes to the
        // two sizes and to paint do not interleave.
        private val mutex = Mutex()

        // A copy of the view's paint, used only to measure StaticLayouts, so changing its size and
        // typeface leaves the drawn paint alone.
        private val paint = TextPaint(getPaint())
        // Zero means no style was given; setText then falls back to plain text.
        private var topStyleRes = 0
        private var bottomStyleRes = 0
        // Zero means no size is known yet; the pixel values are set from the style maxima or by
        // the shrink loop.
        private var topTextSize = 0f
        private var bottomTextSize = 0f

        init {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DoubleStyledButton)
            // Index 1: style of the top line, index 0: style of the bottom line
            topStyleRes = typedArray.getResourceId(1, 0)
            bottomStyleRes = typedArray.getResourceId(0, 0)
            typedArray.recycle()
            // Runs the current text through the overridden setText again, now that the two style
            // ids are known.
            setText(text, BufferType.SPANNABLE)
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            // cancelChildren leaves job active, so the view can launch new work if it is attached
            // again.
            job.cancelChildren()
        }

        override fun onSizeChanged(
            w: Int,
            h: Int,
            oldw: Int,
            oldh: Int,
        ) {
            super.onSizeChanged(w, h, oldw, oldh)
            // A null result means auto size does not apply or the width is not positive, and the
            // text is left unchanged.
            scope.launch {
                mutex.withLock {
                    val spannable =
                        withContext(Dispatchers.Default) {
                            buildAutoSizedText(this@DoubleStyledButton, w, text)
                        } ?: return@launch
                    // Calls the base setText so the result is not styled and sized a second time
                    // by the override.
                    super.setText(spannable, BufferType.SPANNABLE)
                    forceLayout()
                }
            }
        }

        override fun setText(
            text: CharSequence?,
            type: BufferType?,
        ) {
            // With null text or no top style there is nothing to split or style, so the base class
            // handles it at once.
            if (text == null || topStyleRes == 0) {
                return super.setText(text, type)
            }
            scope.launch {
                mutex.withLock {
                val spannable =
                    withContext(Dispatchers.Default) {
                        // Without auto size the plain text still gets styled, so a bare
                        // SpannableString stands in for the sized one.
                        buildAutoSizedText(this@DoubleStyledButton, width, text)
                            ?: SpannableString(text)
                    }
                val (topString, bottomString) = text.splitText()
                if (topString != null) {
                    val firstStart = 0
                    val firstEnd = firstStart + topString.length
                    applyTextStyle(this@DoubleStyledButton, spannable, topStyleRes, firstStart, firstEnd)
                    // The first value of the pair is the style's maximum size. It becomes the
                    // default only when no size is stored yet. If the style sets no maximum, the
                    // size stays 0 and no absolute-size span is added, so the appearance span's
                    // size applies.
                    val defaultFirstTextSize = getAutoSizeBounds(topStyleRes).first
                    if (topTextSize.toInt() == 0) {
                        topTextSize = defaultFirstTextSize.toFloat()
                    }
                    if (topTextSize.toInt() != 0) {
                        setAbsoluteSize(spannable, topTextSize, firstStart, firstEnd)
                    }
                    if (bottomString != null) {
                        // The added 1 skips the newline. For "Get\nPro" the top range is 0 to 3
                        // and the bottom range is 4 to 7.
                        val secondStart = firstEnd + 1
                        val secondEnd = secondStart + bottomString.length
                        applyTextStyle(this@DoubleStyledButton, spannable, bottomStyleRes, secondStart, secondEnd)
                        val defaultSecondTextSize = getAutoSizeBounds(bottomStyleRes).first
                        if (bottomTextSize.toInt() == 0) {
                            bottomTextSize = defaultSecondTextSize.toFloat()
                        }
                        if (bottomTextSize.toInt() != 0) {
                            setAbsoluteSize(spannable, bottomTextSize, secondStart, secondEnd)
                        }
                    }
                }

                super.setText(spannable, type)
                }
            }
        }

        // Values come back in the order of the requested attribute array: the maximum at index 0
        // and the minimum at index 1. A missing attribute yields 0. The pair returned is (max,
        // min).
        @SuppressLint("ResourceType")
        private fun getAutoSizeBounds(styleRes: Int): Pair<Int, Int> {
            val typedArray =
                context.obtainStyledAttributes(
                    styleRes,
                    intArrayOf(
                        android.R.attr.autoSizeMaxTextSize,
                        android.R.attr.autoSizeMinTextSize,
                    ),
                )
            val maxTextSize = typedArray.getDimensionPixelSize(0, 0)
            val minTextSize = typedArray.getDimensionPixelSize(1, 0)
            typedArray.recycle()
            return maxTextSize to minTextSize
        }

        // Passing false makes the size count in pixels, and the float is rounded: 57.6 becomes 58.
        private fun setAbsoluteSize(
            spannable: SpannableString,
            newSize: Float,
            start: Int,
            end: Int,
        ) {
            spannable.setSpan(
                AbsoluteSizeSpan(
                    newSize.roundToInt(),
                    false,
                ),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        companion object {
            /**
             * Returns null when the text is null, the width is not positive, or neither style sets
             * a maximum. Otherwise it returns a copy of the text that carries only absolute-size
             * spans. As a side effect it sets the button's two sizes and the measuring paint's
             * text size.
             */
            private fun buildAutoSizedText(
                button: DoubleStyledButton,
                width: Int,
                text: CharSequence?,
            ) = if (text != null && width > 0) {
                // Get the max and min text size for each part from the attributes.
                // If none is set, the sizes will be 0
                val (firstMaxSize, firstMinSize) = button.getAutoSizeBounds(button.topStyleRes)
                val (secondMaxSize, secondMinSize) = button.getAutoSizeBounds(button.bottomStyleRes)

                // If both are 0, we know that auto size hasn't been set and we skip it
                val shouldAutoSize = listOf(firstMaxSize, secondMaxSize).any { it != 0 }
                if (shouldAutoSize) {
                    button.paint.textSize = firstMaxSize.toFloat()

                    // Compound padding is removed so the measurement uses the width the text
                    // actually gets.
                    val availableWidth = width - button.compoundPaddingLeft - button.compoundPaddingRight
                    val originalLayout =
                        StaticLayout.Builder.obtain(text, 0, text.length, button.paint, availableWidth).build()
                    var currentLineCount = originalLayout.lineCount

                    // Both sizes restart from the maxima on every call, so a wider view can grow
                    // text that an earlier pass shrank.
                    button.topTextSize = firstMaxSize.toFloat()
                    button.bottomTextSize = secondMaxSize.toFloat()

                    Timber.e(
                        "Original text size. Line count: $currentLineCount, width $availableWidth, topTextSize ${(button.topTextSize / button.resources.displayMetrics.scaledDensity)}, bottomTextSize ${(button.bottomTextSize / button.resources.displayMetrics.scaledDensity)}"
                    )
                    val spannable = SpannableString(text)

                    val (topString, bottomString) = text.splitText()
                    // Shrink both lines by one sp (scaledDensity px) per pass until the text fits
                    // in two lines or both sizes reach their minimums. Each size is clamped at its
                    // style's minimum. With density 3
                    // and a 60px maximum, the sizes go 57, 54 and so on.
                    while (currentLineCount > 2) {
                        button.topTextSize =
                            max(
                                button.topTextSize - button.resources.displayMetrics.scaledDensity,
                                firstMinSize.toFloat(),
                            )
                        button.bottomTextSize =
                            max(
                                button.bottomTextSize - button.resources.displayMetrics.scaledDensity,
                                secondMinSize.toFloat(),
                            )

                        // A missing top part leaves the spannable without size spans, and only the
                        // paint size below changes between passes.
                        if (topString != null) {
                            val firstStart = 0
                            val firstEnd = firstStart + topString.length
                            button.setAbsoluteSize(spannable, button.topTextSize, firstStart, firstEnd)

                            if (bottomString != null) {
                                val secondStart = firstEnd + 1
                                val secondEnd = secondStart + bottomString.length
                                button.setAbsoluteSize(spannable, button.bottomTextSize, secondStart, secondEnd)
                            }
                        }

                        // Characters outside the spans, such as the newline, are measured at the
                        // top size.
                        button.paint.textSize = button.topTextSize
                        val newLayout =
                            StaticLayout
                                .Builder
                                .obtain(spannable, 0, spannable.length, button.paint, availableWidth)
                                .build()
                        currentLineCount = newLayout.lineCount

                        Timber.e(
                            "Size changed. Line count: $currentLineCount, width $availableWidth, topTextSize ${(button.topTextSize / button.resources.displayMetrics.scaledDensity)}, bottomTextSize ${(button.bottomTextSize / button.resources.displayMetrics.scaledDensity)}"
                        )
                        // Stops once both sizes sit at their minimums, even if the text still
                        // takes more than two lines.
                        if (button.topTextSize == firstMinSize.toFloat() && button.bottomTextSize == secondMinSize.toFloat()) {
                            break
                        }
                    }

                    spannable
                } else {
                    null
                }
            } else {
                null
            }

            /**
             * Adds a TextAppearanceSpan and, outside layout preview, a span with the style's font
             * resource. The font is also put on the measuring paint, so later measurements use the
             * font of whichever style was applied last.
             */
            private fun applyTextStyle(
                button: DoubleStyledButton,
                spannable: SpannableString,
                styleRes: Int,
                start: Int,
                end: Int,
            ) {
                spannable.setSpan(
                    TextAppearanceSpan(button.context, styleRes),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )

                if (!button.isInEditMode) {
                    val ta = button.context.obtainStyledAttributes(styleRes, intArrayOf(android.R.attr.fontFamily))
                    val family = ta.getResourceId(0, 0)
                    ta.recycle()
                    // Zero means the style names no font resource, so no typeface span is added.
                    if (family == 0) return

                    val typeface = ResourcesCompat.getFont(button.context, family)
                    spannable.setSpan(CustomTypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    button.paint.typeface = typeface
                }
            }

            /**
             * Only the first two parts are kept: "A\nB\nC" gives ("A", "B"). Text without the
             * delimiter gives a null second part, and empty text gives ("", null).
             */
            private fun CharSequence.splitText(delimiter: String = "\n"): Pair<String?, String?> {
                val stringList = split(delimiter)
                return stringList.getOrNull(0) to stringList.getOrNull(1)
            }
        }
    }
