/*
 * Models what a background-picker click selects: the gallery row, or one image by id and path.
 */
package app.selectbg

sealed interface SelectBgItemUi {

    data object BgGalleryUi : SelectBgItemUi

    data class BgImageUi(val id: String, val path: String) : SelectBgItemUi
}
