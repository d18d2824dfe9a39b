/*
 * Holds one font row for the list: its display title and whether it is selected.
 */
package keyboard.theme.preview

data class EditorFontItem(val title: String, val isSelected: Boolean)
