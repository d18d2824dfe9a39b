/*
 * Draws one key in layers: the view's pressed or normal background, the label, the hint, the
 * view's icon, and then a provider icon chosen by resource id. All positions come from the bounds
 * that layout set on the key.
 */
package app.keyboard.text2

import android.graphics.Canvas
import android.graphics.Typeface
import app.keyboard.presentation.DrawableProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyType
import app.keyboard.presentation.KeyRenderer

class TextKeyRenderer : KeyRenderer {

    var drawableProvider: DrawableProvider? = null

    /** The typeface of the labels (a keyboard of fancy fonts sets its own). */
    var typeface: Typeface = Typeface.DEFAULT

    override fun draw(canvas: Canvas, key: Key, renderView: TextKeyView) {
        if (!key.isVisible) return

        if (key.isPressed) {
            // The alpha stays set on the view's pressed drawable after this draw.
            key.alpha?.let { alpha ->
                renderView.bgPressedDrawable?.alpha = alpha.toInt()
            }
            renderView.bgPressedDrawable?.draw(canvas)
        } else {
            renderView.bgNormalDrawable?.draw(canvas)
        }

        val label = key.label
        if (label != null) {
            key.labelBounds.let { bounds ->
                renderView.labelPaint.also { paint ->
                    paint.typeface = typeface
                    val x = bounds.exactCenterX()
                    // The baseline is moved down by half of the text size minus the descent, which
                    // roughly centres the glyphs on the middle of the label bounds.
                    val y = (bounds.exactCenterY() + (paint.textSize - paint.descent()) / 2)
                    // Only the first two lines are drawn, each shifted by 18% of the key height
                    // above or below the centre.
                    if (label.contains("\n")) {
                        val lines = label.split("\n")
                        val dy = key.visibleBounds.height() * .18f
                        canvas.drawText(lines[0], x, y - dy, paint)
                        canvas.drawText(lines[1], x, y + dy, paint)
                    } else canvas.drawText(label, x, y, paint)
                }
            }
        }

        val hint = key.hint
        if (hint != null) {
            renderView.hintedLabelPaint.also { paint ->
                val bounds = key.visibleBounds
                val (x, y) =
                    if (key.computedData.type == KeyType.CHARACTER) {
                        Pair(
                            bounds.left + bounds.width() * .64f,
                            bounds.top + bounds.height() * 1.0f / 2.0f + (paint.textSize - paint.descent()) / 2
                        )
                    } else {
                        Pair(
                            bounds.left + bounds.width() * 5.0f / 6.0f,
                            bounds.top + bounds.height() * 1.0f / 6.0f + (paint.textSize - paint.descent()) / 2
                        )
                    }
                canvas.drawText(hint, x, y, paint)
            }
        }
        when {
            key.isPressed -> {
                // A pressed key prefers its pressed icon and falls back to the normal one.
                val drawable = renderView.iconPressedDrawable ?: renderView.iconDrawable
                if (drawable != null) {
                    synchronized(drawable) {
                        drawable.draw(canvas)
                    }
                }
            }
            else -> renderView.iconDrawable?.let {
                synchronized(it) {
                    it.draw(canvas)
                }
            }
        }
        when (val icon = key.iconRes) {
            null -> Unit
            else -> when {
                // The provider icon is used only when the view has no icon. It is fitted to the
                // content bounds and tinted with the label colour while its lock is held, so those
                // settings are the ones it draws with.
                renderView.iconDrawable == null -> {
                    when (val drawable = drawableProvider?.getIcon(icon)) {
                        null -> Unit
                        else -> {
                            synchronized(drawable) {
                                drawable.bounds = key.contentBounds
                                drawable.setTint(renderView.labelPaint.color)
                                drawable.draw(canvas)
                            }
                        }
                    }
                }
            }
        }
    }
}
