/*
 * Describes a drag-and-drop settings row with its label, flags, position, icon and section kind.
 */
package settings.ui

import android.text.Spanned
import androidx.annotation.DrawableRes

data class DragDropItemUi(
    val id: String,
    val name: Spanned,
    val settingId: String,
    val isMandatory: Boolean,
    val isEnabled: Boolean,
    val position: Int,
    @DrawableRes val icon: Int,
    val type: SectionType,
) {

    /**
     * Changes only the enabled flag and keeps every other field.
     */
    fun copyWithEnabled(isEnabled: Boolean): DragDropItemUi =
        copy(isEnabled = isEnabled)
}
