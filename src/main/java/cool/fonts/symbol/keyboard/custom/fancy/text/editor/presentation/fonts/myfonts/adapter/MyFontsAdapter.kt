/*
 * Shows the My fonts list: rows are diffed off the main thread by the differ, which callers feed
 * with submitList, and each bound row wires its buttons to the three callbacks for that row's
 * item. Delete and edit buttons show only in edit mode, and a tap on the row itself only copies
 * outside edit mode.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.myfonts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.ItemMyFontBinding

/** A font of My fonts: its name and the text written in it ([preview]); [isEditMode] shows delete and edit. */
data class MyFontItem(
    val id: Long,
    val name: String,
    val preview: CharSequence,
    val isEditMode: Boolean,
)

class MyFontsAdapter(
    private val onActionClick: (MyFontItem) -> Unit,
    private val onEditClick: (MyFontItem) -> Unit,
    private val onCopyClick: (MyFontItem) -> Unit,
) : RecyclerView.Adapter<MyFontsAdapter.Holder>() {

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<MyFontItem>() {
        // Rows are matched by font id; contents compare name, edit mode and preview with equals,
        // so a changed preview rebinds the row.
        override fun areItemsTheSame(oldItem: MyFontItem, newItem: MyFontItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: MyFontItem, newItem: MyFontItem) =
            oldItem.name == newItem.name && oldItem.isEditMode == newItem.isEditMode && oldItem.preview == newItem.preview
    })

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemMyFontBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = differ.currentList[position]
        with(holder.binding) {
            nameView.text = item.name
            previewView.text = item.preview
            buttonDelete.isVisible = item.isEditMode
            buttonEdit.isVisible = item.isEditMode
            // Listeners are set anew on each bind so a reused holder calls back with the item it
            // now shows.
            buttonDelete.setOnClickListener { onActionClick(item) }
            buttonEdit.setOnClickListener { onEditClick(item) }
            root.setOnClickListener { if (!item.isEditMode) onCopyClick(item) }
        }
    }

    class Holder(val binding: ItemMyFontBinding) : RecyclerView.ViewHolder(binding.root)
}
