/*
 * Shows font dressing items in a RecyclerView as cards with a Glide-loaded preview image and a
 * check mark that is visible only for the selected item. onCreateViewHolder inflates the card and
 * builds a DualImageCardBinding by hand, and each holder gets its click listener once.
 * onBindViewHolder stores the current item on the holder before drawing it. Binding the last
 * position calls onListEndReached, and DiffCallback matches items by fontId.
 */
package fonts.dressing

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding2.DualImageCardBinding
import app.ui.extensions.withCrossFadeTransition
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R.id as Ids
import kotlin.properties.Delegates
import ui.fontdressing.FontDressingItemUi
import ui.focus.createGradientBackground
import ui.focus.randomColor

class FontDressingAdapter(
    private val onItemClick: (FontDressingItemUi) -> Unit,
    private val onListEndReached: () -> Unit
) : ListAdapter<FontDressingItemUi, RecyclerView.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates the item layout and binds its child views by id
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_font_dressing, parent, false)
        // If a required child id is missing from the layout, this fails at once with a
        // NullPointerException that names the resource, instead of failing later during binding.
        val checkMark = ViewBindings.findChildViewById<ShapeableImageView>(view, Ids.checkMark)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(Ids.checkMark)))
        val previewImage = ViewBindings.findChildViewById<ShapeableImageView>(view, Ids.previewImage)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(Ids.previewImage)))
        // The layout root must be a MaterialCardView, otherwise the cast throws
        // ClassCastException.
        val binding = DualImageCardBinding(view as MaterialCardView, checkMark, previewImage)
        return ItemViewHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        val item = getItem(position)
        // The item must be stored before the holder can be clicked, because itemModel throws if it
        // is read while unset.
        viewHolder.itemModel = item
        // Binding the last row reports that the list was scrolled to its end.
        if (position == itemCount - 1) onListEndReached()
        with(viewHolder.binding) {
            leftImage.isVisible = item.isSelected
            // A new random colour is picked on every bind and used as both placeholder and error
            // drawable, so a rebound row can show a different colour.
            val background = createGradientBackground(randomColor())
            Glide
                .with(root.context)
                .load(item.preview)
                .withCrossFadeTransition()
                .placeholder(background)
                .error(background)
                .into(rightImage)
        }
    }

    class ItemViewHolder(
        val binding: DualImageCardBinding,
        onItemClick: (FontDressingItemUi) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Reading this before the first onBindViewHolder throws IllegalStateException.
         */
        var itemModel by Delegates.notNull<FontDressingItemUi>()

        init {
            // The listener is attached once per holder and kept across rebinds, so it holds the
            // holder rather than an item.
            binding.root.setOnClickListener(
                ItemClickListener(
                    onItemClick = onItemClick,
                    viewHolder = this,
                ))
        }
    }


    class DiffCallback : DiffUtil.ItemCallback<FontDressingItemUi>() {

        override fun areItemsTheSame(
            oldItem: FontDressingItemUi,
            newItem: FontDressingItemUi
        ): Boolean {
            // Items with the same fontId are treated as the same row, even if other fields
            // changed.
            return oldItem.fontId == newItem.fontId
        }

        override fun areContentsTheSame(
            @SuppressLint("DiffUtilEquals") oldItem: FontDressingItemUi,
            @SuppressLint("DiffUtilEquals") newItem: FontDressingItemUi
        ): Boolean {
            // Uses the item's equals, so any differing field causes the row to be rebound.
            return oldItem == newItem
        }

        /**
         * A non-null payload lets an item animator such as DefaultItemAnimator rebind the existing
         * holder in place instead of cross-fading to a second one. The returned object itself
         * carries no data.
         */
        override fun getChangePayload(
            oldItem: FontDressingItemUi,
            newItem: FontDressingItemUi
        ): Any = Any()
    }
}
