package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.icon_cover

import android.graphics.drawable.Drawable

/**
 * One icon cover as the maker shows and pins it: the cover's image ([icon] path and name, [drawable] loaded
 * from it) and the packages of the apps the cover is drawn for.
 */
data class IconCoverModel(
    val iconId: String,
    val icon: Icon?,
    val drawable: Drawable?,
    val packages: List<String>
) {
    data class Icon(val path: String, val name: String?)
}
