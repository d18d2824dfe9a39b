/*
 * Hosts pooled OverlayView children in a ViewGroup that takes no space and never positions them;
 * its OverlayRegistry links items to the views they hold.
 */
package app.ui.overlay

import android.content.Context
import android.view.ViewGroup
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

class OverlayHost(
    context: Context,
) : ViewGroup(context) {

    private val maxSize = 5

    internal val activeItems = ArrayList<OverlayView>()
    internal val pooledItems = ArrayList<OverlayView>()
    val registry = OverlayRegistry()

    private var visibleCount = 0

    init {
        clipChildren = false

        // The first view starts both active and pooled, so visibleCount begins at one.
        val initialItem = OverlayView(context)
        addView(initialItem)

        activeItems.add(initialItem)
        pooledItems.add(initialItem)

        visibleCount = 1

        setTag(R.id.hide_in_inspector_tag, true)
    }

    // layout requests are ignored; the host always measures to zero size
    override fun requestLayout() {
    }

    /**
     * Empty, so the host never positions its children.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }
}
