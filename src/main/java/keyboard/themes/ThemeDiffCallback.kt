/*
 * Lets DiffUtil match theme previews by keyboard id, compare their contents by equals, and mark
 * selection-only changes with a true payload so bound holders can update partially.
 */
package keyboard.themes

import androidx.recyclerview.widget.DiffUtil
import app.keyboard.theme6.RealKeyboardThemePreviewUi

object ThemeDiffCallback : DiffUtil.ItemCallback<RealKeyboardThemePreviewUi>(){
    override fun areItemsTheSame(
        oldItem: RealKeyboardThemePreviewUi, newItem: RealKeyboardThemePreviewUi
    ): Boolean {
        return oldItem.keyboardId.isSameAs(newItem.keyboardId)
    }

    override fun areContentsTheSame(
        oldItem: RealKeyboardThemePreviewUi, newItem: RealKeyboardThemePreviewUi
    ): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(
        oldItem: RealKeyboardThemePreviewUi, newItem: RealKeyboardThemePreviewUi
    ): Any?{
        // DiffUtil only asks for a payload after the contents differed; null means no
        // partial-update hint.
        return if (oldItem.isSelected != newItem.isSelected) true else null
    }
}
