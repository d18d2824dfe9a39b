/*
 * Exposes a holder's single image view so the adapter can clear it.
 */
package app.ui.adapter

import android.widget.ImageView

interface ImageHolder {
    fun getImageView(): ImageView?
}
