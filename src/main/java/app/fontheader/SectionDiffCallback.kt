/*
 * Matches fonts by fontId and treats them as unchanged only when equal. The payload returned for
 * any change is a fresh non-null object, so RecyclerView can rebind the existing holder instead of
 * swapping it out.
 */
package app.fontheader

import androidx.recyclerview.widget.DiffUtil
import fontsection.FontSectionUi

object SectionDiffCallback : DiffUtil.ItemCallback<FontSectionUi>() {
    override fun areItemsTheSame(oldItem: FontSectionUi, newItem: FontSectionUi): Boolean {
        return oldItem.fontId == newItem.fontId
    }

    override fun areContentsTheSame(oldItem: FontSectionUi, newItem: FontSectionUi): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: FontSectionUi, newItem: FontSectionUi): Any {
        return Any()
    }
}
