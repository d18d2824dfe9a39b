/*
 * Exposes a holder's several image views for clearing; entries may be null.
 */
package app.ui.adapter

import android.widget.ImageView

interface ImagesHolder {
    fun getImageViews(): List<ImageView?>
}
