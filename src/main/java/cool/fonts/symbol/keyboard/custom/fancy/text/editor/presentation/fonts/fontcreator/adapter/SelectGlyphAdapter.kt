package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.ItemSelectGlyphBinding

/** A letter of the font being made: its drawn path (empty when not drawn yet) and whether it is the one shown. */
data class SelectGlyphModel(
    val char: Char,
    val path: String,
    val isSelected: Boolean,
)

/** The row of letters under the font creator's canvas; a tap picks the letter to draw. */
class SelectGlyphAdapter(
    private val onClick: (SelectGlyphModel) -> Unit
) : RecyclerView.Adapter<SelectGlyphAdapter.Holder>() {

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<SelectGlyphModel>() {
        override fun areItemsTheSame(oldItem: SelectGlyphModel, newItem: SelectGlyphModel) = oldItem.char == newItem.char
        override fun areContentsTheSame(oldItem: SelectGlyphModel, newItem: SelectGlyphModel) = oldItem == newItem
    })

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemSelectGlyphBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = differ.currentList[position]
        with(holder.binding) {
            letterView.text = item.char.toString()
            glyphView.setPath(item.path)
            root.isSelected = item.isSelected
            root.setOnClickListener { onClick(item) }
        }
    }

    class Holder(val binding: ItemSelectGlyphBinding) : RecyclerView.ViewHolder(binding.root)
}
