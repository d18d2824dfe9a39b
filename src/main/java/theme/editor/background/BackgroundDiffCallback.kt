/*
 * Tells ListAdapter how background image rows compare: a matching id means the same row, and full
 * equality means unchanged content.
 */
package theme.editor.background

import androidx.recyclerview.widget.DiffUtil
import app.selectbg.SelectBgItemUi

object BackgroundDiffCallback : DiffUtil.ItemCallback<SelectBgItemUi.BgImageUi>() {

    override fun areContentsTheSame(
        oldItem: SelectBgItemUi.BgImageUi,
        newItem: SelectBgItemUi.BgImageUi
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: SelectBgItemUi.BgImageUi,
        newItem: SelectBgItemUi.BgImageUi
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun getChangePayload(
        oldItem: SelectBgItemUi.BgImageUi,
        newItem: SelectBgItemUi.BgImageUi
    ): Any? {
        // A non-null payload on every change lets the default item animator rebind the existing
        // holder instead of cross-fading a new one; the object itself carries no data.
        return Any()
    }
}
