/*
 * Contract for saving, reading and clearing one pending pin per widget size.
 */
package app.widget.data

import widget.WidgetSize

interface PendingPinStore {

    fun savePendingPin(size: WidgetSize, pendingPin: XAppWidgetPendingPin)

    fun getPendingPin(size: WidgetSize): XAppWidgetPendingPin?

    fun clearPendingPin(size: WidgetSize)
}
