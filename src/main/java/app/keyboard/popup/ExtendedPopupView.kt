package app.keyboard.popup

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.PaintDrawable
import android.view.Gravity
import android.view.View
import app.ui.permission.dpToPxFloat

/**
 * The extended popup of a long-pressed key: one or two rows of entries (rows[0] the lower row,
 * rows[1] the upper one), the entry under the finger (selectedIndex, upper row first) highlighted.
 */
class ExtendedPopupView(context: Context) : View(context) {

    class Properties(
        val rows: MutableList<MutableList<PopupItem>> = ArrayList(),
        var selectedIndex: Int = -1,
        var width: Int = 0,
        var height: Int = 0,
        var x: Int = 0,
        var y: Int = 0,
        var gravity: Int = Gravity.START,
        var textSize: Float = 0f,
        /** The entry the popup starts with (the one over the key). */
        var index: Int = -1,
    )

    val properties = Properties()

    /** The popup's size and place, as last set. */
    val layout: Properties get() = properties

    val paint = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        color = Color.BLACK
    }
    val emojiPaint = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }
    private val selectedPaint = Paint().apply {
        isAntiAlias = true
        color = Color.argb(64, 0, 0, 0)
    }

    init {
        background = PaintDrawable(Color.WHITE).apply { setCornerRadius(6f.dpToPxFloat()) }
        visibility = GONE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rows = properties.rows
        if (rows.isEmpty()) return
        val rowHeight = measuredHeight / rows.size.toFloat()
        val columnWidth = measuredWidth / rows.maxOf { it.size }.coerceAtLeast(1).toFloat()
        // Drawn top to bottom: the upper row (the last one) first, numbered from 0 on.
        var index = 0
        for ((line, row) in rows.reversed().withIndex()) {
            val top = line * rowHeight
            // A shorter row sits on the side the popup grows from.
            val start = if (properties.gravity == Gravity.END) measuredWidth - row.size * columnWidth else 0f
            for ((column, item) in row.withIndex()) {
                val left = start + column * columnWidth
                if (index == properties.selectedIndex) {
                    canvas.drawRect(left, top, left + columnWidth, top + rowHeight, selectedPaint)
                }
                val centerX = left + columnWidth / 2f
                when (item) {
                    is PopupItem.Text, is PopupItem.Tld -> {
                        val text = if (item is PopupItem.Text) item.text else (item as PopupItem.Tld).text
                        val textPaint = if (item is PopupItem.Tld) emojiPaint.also { it.color = paint.color } else paint
                        val baseline = top + rowHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
                        canvas.drawText(text, centerX, baseline, textPaint)
                    }
                    is PopupItem.Icon -> {
                        val size = (minOf(columnWidth, rowHeight) * 0.6f).toInt()
                        val l = (centerX - size / 2f).toInt()
                        val t = (top + (rowHeight - size) / 2f).toInt()
                        item.drawable.setBounds(l, t, l + size, t + size)
                        item.drawable.draw(canvas)
                    }
                }
                index++
            }
        }
    }
}
