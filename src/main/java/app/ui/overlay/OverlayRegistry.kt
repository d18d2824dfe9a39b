/*
 * Keeps item-to-view and view-to-owner maps in insertion order.
 */
package app.ui.overlay

import java.util.LinkedHashMap

class OverlayRegistry {
    val holdersByItem = LinkedHashMap<OverlayItem, OverlayView>()
    val ownersByHolder = LinkedHashMap<OverlayView, Releasable>()

}
