package app.melvovik

import android.view.View
import stickerfontlist.StickerFontListAdapter
import app.widget4.MelvoVikEntity
import androidx.sqlite.SQLiteConnection

/**
 * taskType 0 inserts argument through the MelvoVikDao2 insertAdapter; any other value passes
 * the holder's item to the adapter's onSelect (through the row's click listener).
 */
class MelvoVikTask(val taskType: Int, val owner: Any, val argument: Any) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        if (taskType != 0) {
            val viewHolder = owner as StickerFontListAdapter.StickerFontViewHolder
            val adapter = argument as StickerFontListAdapter
            p1 as View
            // Nothing is selected when the holder has no item.
            viewHolder.item?.let { viewHolder.binding.root.performClick() }
        } else {
            val dao = owner as MelvoVikDao2
            val entity = argument as MelvoVikEntity
            p1 as SQLiteConnection
            val put = dao.__insertAdapterOfMelvoVikEntity
            put.insert(p1, entity)
        }
        return Unit
    }
}
