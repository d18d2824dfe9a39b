package fonts.dressing

import android.view.View
import ui.fontdressing.FontDressingItemUi

/**
 * Click on a font dressing row: hands the item last bound to the holder to onItemClick.
 */
class ItemClickListener(
    private val onItemClick: (FontDressingItemUi) -> Unit,
    private val viewHolder: FontDressingAdapter.ItemViewHolder,
) : View.OnClickListener {

    override fun onClick(v: View) {
        onItemClick(viewHolder.itemModel)
    }
}
