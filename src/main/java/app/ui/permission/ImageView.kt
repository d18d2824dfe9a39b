/*
 * Loads a path into an ImageView with Glide, skipping the memory cache; android.resource paths are
 * parsed into a Uri first.
 */
package app.ui.permission

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.loadImage(path: String) {
  val setupImage = if (path.startsWith("android.resource://")) {
    Uri.parse(path)
  } else {
    path
  }

  Glide.with(context)
    .load(setupImage)
    .skipMemoryCache(true)
    .into(this)
}
