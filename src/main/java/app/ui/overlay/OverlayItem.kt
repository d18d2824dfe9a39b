/*
 * Lets an overlay item give its OverlayView back: detach drops the item's registry links in both
 * directions and returns the view to the host's pool.
 */
package app.ui.overlay

import event.i_2
import h2.o_2
import app.draw.d0_2
import app.draw.e0_2

class OverlayItem(
    eventBus: i_2,
    attentionDotEnabled: Boolean,
    requestedSizeDp: Float,
    roundnessMode: e0_2,
    contentScaleMode: d0_2,
) : EnrichmentPlugin(
    eventBus = eventBus,
    attentionDotEnabled = attentionDotEnabled,
    requestedSizeDp = requestedSizeDp,
    roundnessMode = roundnessMode,
    contentScaleMode = contentScaleMode,
), Releasable {

    var holder: OverlayView? = null
    private var host: OverlayHost? = null

    /**
     * Clears the held view before passing the item to o_2.a.
     */
    override fun release() {
        holder = null
        o_2.a(this)
    }

    /**
     * With no host this does nothing; otherwise the item is released first, then the view is reset
     * and the reverse entry removed before the forward one, so neither map keeps a link to the
     * pooled view.
     */
    override fun detach() {
        val h = host ?: return
        release()
        val registry = h.registry
        val view = registry.holdersByItem[this]
        if (view != null) {
            view.reset()
            val mappedView = registry.holdersByItem[this]
            if (mappedView != null) {
                registry.ownersByHolder.remove(mappedView)
            }
            registry.holdersByItem.remove(this)
            // the released view goes back to the host's pool
            h.pooledItems.add(view)
        }
    }
}
