/*
 * Diffs font rows by title for identity and by full data equality for contents.
 */
package keyboard.theme.preview

import androidx.recyclerview.widget.DiffUtil

object FontItemDiffCallback : DiffUtil.ItemCallback<EditorFontItem>() {
    override fun areItemsTheSame(oldItem: EditorFontItem, newItem: EditorFontItem): Boolean {
        return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(oldItem: EditorFontItem, newItem: EditorFontItem): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: EditorFontItem, newItem: EditorFontItem): Any {
        // A non-null payload lets RecyclerView rebind the existing holder in place instead of
        // animating a replacement view.
        return Any()
    }
}
