/*
 * Bundles built RemoteViews with an optional bitmap and its target view id.
 */
package app.widget

import android.graphics.Bitmap
import android.widget.RemoteViews

data class WidgetRemoteViews(val remoteViews: RemoteViews, val bitmap: Bitmap?, val viewId: Int)
