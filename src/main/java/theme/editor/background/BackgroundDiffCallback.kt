package theme.editor.background

import androidx.recyclerview.widget.DiffUtil
import app.selectbg.SelectBgItemUi

object BackgroundDiffCallback : DiffUtil.ItemCallback<SelectBgItemUi.BgImageUi>() {

    override fun a(
        oldItem: SelectBgItemUi.BgImageUi,
        newItem: SelectBgItemUi.BgImageUi
    ): Boolean {
        // Contents match only when the whole items are equal, so any field change rebinds the row.
        return oldItem == newItem
    }

    override fun b(
        oldItem: SelectBgItemUi.BgImageUi,
        newItem: SelectBgItemUi.BgImageUi
    ): Boolean {
        // Rows are the same item when their ids match, even if other fields differ.
        return oldItem.id == newItem.id
    }

    override fun c(
        oldItem: SelectBgItemUi.BgImageUi,
        newItem: SelectBgItemUi.BgImageUi
    ): Any {
        return Any()
    }
}
