/*
 * Shows editor font rows in a RecyclerView, diffed through FontItemDiffCallback. Each holder is
 * created once with a click listener that receives the holder and this adapter, which owns
 * onSelect. On each bind, the holder records its current item in selectedItem and applies
 * textColor.
 */
package keyboard.theme.preview

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.TwoFrameTextBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import views.ChildViewFinder

class FontListAdapter(
    val onSelect: (EditorFontItem) -> Unit
) : ListAdapter<EditorFontItem, RecyclerView.ViewHolder>(FontItemDiffCallback) {

    /**
     * Applied only during binding, so changing it affects rows bound afterward, not rows already
     * on screen.
     */
    var textColor: Int = Color.BLACK

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // This cast relies on onCreateViewHolder producing only FontViewHolder.
        val vh = holder as FontViewHolder
        // Holders are recycled, so this must be refreshed on every bind for the click to refer to
        // the current row.
        vh.selectedItem = item
        vh.binding.textView.setTextColor(textColor)
        vh.binding.textView.text = item.title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(R.layout.item_keyboard_theme_preview_font, parent, false)
        // The layout root must be a FrameLayout, or this cast throws.
        val frame = view as FrameLayout
        val textView = ChildViewFinder.find(R.id.tv_title, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title)
            )
        val binding = TwoFrameTextBinding(frame, frame, textView)
        return FontViewHolder(binding)
    }

    inner class FontViewHolder(
        val binding: TwoFrameTextBinding
    ) : RecyclerView.ViewHolder(binding.frame) {
        var selectedItem: EditorFontItem? = null

        /**
         * Attached once per holder rather than per bind, which is why the current item is kept in
         * selectedItem.
         */
        init {
            binding.frame.setOnClickListener(
                SelectedItemClickListener(this, this@FontListAdapter)
            )
        }
    }
}
