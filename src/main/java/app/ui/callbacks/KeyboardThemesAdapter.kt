/*
 * Shows keyboard theme items in a RecyclerView, using one of three row layouts: an explore entry,
 * a default theme preview or a real theme preview. getItemViewType turns each item's subtype into
 * a ViewType ordinal, and onCreateViewHolder turns that ordinal back into an entry to pick the
 * binding and holder. onBindViewHolder then fills the row in. Each holder sets its click listener
 * once and reports the item it last bound, so a recycled row always reports its current item.
 * DiffCallback matches items by keyboardId and sends a selection-only payload, which lets real
 * previews skip reloading their image.
 */
package app.ui.callbacks

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintIconBinding
import app.ui.binding.ConstraintIconTextBinding
import app.ui.binding.ConstraintShapeIconBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import ui.focus.parseColorOrRandom as getDrawable
import app.ui.extensions.setTextValue
import app.ui.extensions.withCrossFadeTransition
import app.keyboard.theme6.DefaultKeyboardThemePreviewUi
import app.keyboard.theme6.ExploreThemesItemUi
import app.keyboard.theme6.KeyboardThemeItem
import app.keyboard.theme6.KeyboardThemePreview
import app.keyboard.theme6.RealKeyboardThemePreviewUi
import app.thumbnails.ImageSize
import kotlin.properties.Delegates

internal class KeyboardThemesAdapter(
    private val onItemClick: (KeyboardThemeItem) -> Unit,
) : ListAdapter<KeyboardThemeItem, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * The when has no else branch, so a new KeyboardThemeItem subtype needs its own branch here
     * and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        ExploreThemesItemUi -> ViewType.ExploreThemes.ordinal
        is DefaultKeyboardThemePreviewUi -> ViewType.Default.ordinal
        is RealKeyboardThemePreviewUi -> ViewType.Real.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The index is the ordinal from getItemViewType, so both stay consistent even if ViewType
        // is reordered; any other viewType value throws IndexOutOfBoundsException.
        return when (ViewType.entries[viewType]) {
            ViewType.ExploreThemes -> ExploreViewHolder(
                binding = ConstraintShapeIconBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onItemClick = onItemClick
            )

            ViewType.Default -> DefaultViewHolder(
                binding = ConstraintIconBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onItemClick = onItemClick
            )

            ViewType.Real -> RealViewHolder(
                binding = ConstraintIconTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onItemClick = onItemClick
            )
        }
    }

    /**
     * Explore rows only get styled, default rows only get their selection mark, and real rows also
     * load their preview on full binds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val item: KeyboardThemeItem = getItem(position)
        if (holder is ExploreViewHolder) {
            holder.binding.run {
                val context = root.context
                val resources = context.resources
                image.setBackgroundColor(exploreBackgroundColor)
                icon.imageTintList = ColorStateList.valueOf(exploreIconTint)

                title.run {
                    setTextColor(exploreTextColor)
                    text = resources.getString(R.string.keyboard_themes_preview_explore_title)
                }
            }
        } else if (holder is DefaultViewHolder) {
            // If the item does not match the holder's type, binding is skipped and the holder
            // keeps its previous item and click target.
            val item = item as? DefaultKeyboardThemePreviewUi ?: return
            holder.item = item
            holder.binding.run {
                ivSelectedIcon.isVisible = item.isSelected
            }
        } else if (holder is RealViewHolder) {
            val item = item as? RealKeyboardThemePreviewUi ?: return
            holder.binding.run {
                holder.item = item

                ivSelectedIcon.isVisible = item.isSelected
                // A payload only carries a selection change, so the preview is reloaded on full binds only
                if (payloads.isEmpty()) {
                    // The name text is set on full binds only, together with the image.
                    tvDebugItemName.setTextValue(item.keyboardId.previewId)
                    val imageSize = ImageSize.KEYBOARDS
                    // The value returned for previewColor is used both as the placeholder and as
                    // the error image.
                    getDrawable(item.previewColor).run {
                        // The ObjectKey signature is part of Glide's cache key, so a new signature
                        // reloads the image even when realPreviewUrl is unchanged; override fixes
                        // the decoded size to ImageSize.KEYBOARDS.
                        Glide.with(root.context)
                            .load(item.realPreviewUrl)
                            .signature(ObjectKey(item.signature))
                            .withCrossFadeTransition()
                            .placeholder(this)
                            .error(this)
                            .override(imageSize.width, imageSize.height)
                            .into(firstIcon)
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An empty payload list means a full bind, so the real preview image is reloaded.
        onBindViewHolder(holder, position, emptyList())
    }

    /** Explore Keyboard item styling */
    internal var exploreBackgroundColor: Int = Color.WHITE
    /**
     * These colors are read only while binding, so a change reaches existing explore rows only
     * after they are bound again.
     */
    internal var exploreIconTint: Int = Color.BLACK
    internal var exploreTextColor: Int = Color.parseColor("#80000000")

    /**
     * A click always reports the ExploreThemesItemUi singleton, so this holder keeps no item.
     */
    internal inner class ExploreViewHolder(
        val binding: ConstraintShapeIconBinding,
        @JvmField val onItemClick: (KeyboardThemeItem) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                onItemClick(ExploreThemesItemUi)
            }
        }
    }

    internal class DefaultViewHolder(
        val binding: ConstraintIconBinding,
        private val onItemClick: (KeyboardThemeItem) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Stays null until the first bind, so a click before that does nothing.
         */
        var item: DefaultKeyboardThemePreviewUi? = null

        init {
            itemView.setOnClickListener {
                item?.let { onItemClick(it) }
            }
        }
    }

    internal class RealViewHolder(
        val binding: ConstraintIconTextBinding,
        private val onItemClick: (KeyboardThemeItem) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set on every bind, including payload-only binds, so clicks report the latest selection
         * state.
         */
        var item: RealKeyboardThemePreviewUi? = null

        init {
            itemView.setOnClickListener {
                item?.let { onItemClick(it) }
            }
        }

    }

    internal object DiffCallback : DiffUtil.ItemCallback<KeyboardThemeItem>() {
        /**
         * Compares whole items with equals, so any field change counts as changed content.
         */
        override fun areContentsTheSame(oldItem: KeyboardThemeItem, newItem: KeyboardThemeItem): Boolean = oldItem == newItem
        /**
         * Items count as the same row when their keyboardIds match through isSameAs, whatever
         * their other fields are.
         */
        override fun areItemsTheSame(oldItem: KeyboardThemeItem, newItem: KeyboardThemeItem): Boolean = oldItem.keyboardId.isSameAs(newItem.keyboardId)

        /**
         * When this returns null, DiffUtil asks for a full rebind, which for real previews means
         * reloading the image.
         */
        override fun getChangePayload(oldItem: KeyboardThemeItem, newItem: KeyboardThemeItem): Any? {
            return when {
                // Two explore entries never carry a payload.
                oldItem is ExploreThemesItemUi && newItem is ExploreThemesItemUi -> null
                // A payload is possible only when both items are KeyboardThemePreview.
                oldItem !is KeyboardThemePreview || newItem !is KeyboardThemePreview -> null
                // For example, when isSelected goes from false to true, true is sent as the
                // payload and the real row only shows its selection mark.
                oldItem.isSelected != newItem.isSelected -> true
                else -> null
            }
        }
    }
}
