package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail

import android.widget.ImageView
import com.bumptech.glide.Glide
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/** Loads the preview image at url, showing the loading colour until it arrives or if it fails. */
internal fun ImageView.loadImageWithPlaceholder(url: String) {
    Glide.with(this)
        .load(url)
        .placeholder(R.color.color_loading_content)
        .error(R.color.color_loading_content)
        .into(this)
}
