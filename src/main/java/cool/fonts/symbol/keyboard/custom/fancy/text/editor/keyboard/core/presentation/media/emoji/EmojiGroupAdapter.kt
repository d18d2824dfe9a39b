/*
 * Shows each EmojiPage either as a sideways grid of emoji keys or as a title label when the page
 * has nothing to show. onBindViewHolder flattens the page's groups into one list and hands it to
 * the holder's own EmojiKeyAdapter. Key clicks, scroll events and key touch callbacks pass
 * unchanged from the constructor into every inner grid.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.emoji.model.EmojiHeader
import app.emoji.model.EmojiPage
import app.emoji2.EmojiIconDTO
import app.ui.adapter.BindableViewHolder
import app.ui.adapter.ItemListAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.domain.model.emoji.EmojiKeyData

class EmojiGroupAdapter(
    private val listener: ((Pair<EmojiKeyData, EmojiIconDTO>) -> Unit)?,
    private val scrollListener: RecyclerView.OnScrollListener,
    private val emojiKeyViewListener: EmojiKeyView.KeyViewListener
) : ItemListAdapter<EmojiPage, RecyclerView.ViewHolder>() {

    /**
     * Every page's inner grid shares this pool, so key views from one page can be reused on
     * another.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * One value for all pages, read only when an empty page binds, so set it before binding; pages
     * already bound keep the old text.
     */
    var title = ""

    inner class GroupViewHolder(
        parent: ViewGroup,
        private val onKeyClick: ((Pair<EmojiKeyData, EmojiIconDTO>) -> Unit)?,
        val recyclerViewPool: RecyclerView.RecycledViewPool,
        val scrollListener: RecyclerView.OnScrollListener,
        val emojiKeyViewListener: EmojiKeyView.KeyViewListener
    ) : BindableViewHolder<EmojiPage>(parent, R.layout.keyboard_item_group_emoji) {

        /**
         * Each view and the key adapter are created on first use and then kept, so a rebound
         * holder reuses its own EmojiKeyAdapter.
         */
        val recyclerView = lazy {
            itemView.findViewById<RecyclerView>(R.id.emojiList)
        }

        val titleView = lazy {
            itemView.findViewById<TextView>(R.id.title)
        }
        val adapter = lazy {
            EmojiKeyAdapter(onKeyClick, emojiKeyViewListener)
        }

        val isTablet = itemView.context.resources.getBoolean(R.bool.isTablet)

        /** The adapter fills the page in onBindViewHolder, where it also reads the shared title. */
        override fun bind(item: EmojiPage) = Unit
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GroupViewHolder).apply {
            val data = items.getOrNull(position) ?: return
            // A page without groups, or with only an empty "Recent" group, shows the title instead of the grid
            val isEmpty = data.groups.isEmpty() || (
                    data.groups.all {
                        // The header cast only runs for groups with no items, because &&
                        // short-circuits.
                        it.items.isEmpty() && (it.header as EmojiHeader).category == "Recent"
                    }
                    )
            recyclerView.value?.apply {
                this.layoutManager =
                    GridLayoutManager(holder.itemView.context, if (holder.isTablet) 5 else 4, RecyclerView.HORIZONTAL, false)
                val list: MutableList<EmojiIconDTO> = mutableListOf()
                // Groups are joined in order, so the grid shows them as one run with no
                // separators.
                data.groups.forEach { item -> list.addAll(item.items) }
                holder.adapter.value.submitList(list)
                this.adapter = (holder.adapter.value)
                addOnScrollListener(scrollListener)
                isNestedScrollingEnabled = false
                setHasFixedSize(false)
                setRecycledViewPool(recyclerViewPool)
            }
            recyclerView.value?.visibility = if (isEmpty) View.GONE else View.VISIBLE
            titleView.value?.apply {
                text = title
                visibility = if (isEmpty) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return GroupViewHolder(
            parent,
            listener,
            recycledViewPool,
            scrollListener,
            emojiKeyViewListener
        )
    }
}
