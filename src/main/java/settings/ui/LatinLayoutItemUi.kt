/*
 * A selectable Latin layout row; copyWithEnabled changes only its flag.
 */
package settings.ui

data class LatinLayoutItemUi(val id: Int, val latinLayoutName: String, val isEnabled: Boolean) {

    fun copyWithEnabled(isEnabled: Boolean): LatinLayoutItemUi =
        copy(isEnabled = isEnabled)
}
