/*
 * Feeds a RecyclerView list that mixes category headers, loading skeleton cards and icon-pack
 * preview cards, with one view type for each. onCreateViewHolder inflates the layout that matches
 * the view type. onBindViewHolder fills headers with a name, and fills preview cards with a title
 * and a Glide image load that shows a locally drawn tinted tile grid until the remote preview
 * arrives, or instead of it if the load fails. Taps reach the injected handler through a listener
 * that reads the model stored on the holder at bind time. IconPackDiffCallback decides how
 * ListAdapter matches the old list with each newly submitted one.
 */
package icons.tab.adapter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

import app.binding.IconPackClickHandler
import app.thumbnails.ImageSize
import app.ui.binding2.CategoryTitleBinding
import app.ui.binding2.SingleCardBinding
import app.ui.binding2.ThumbnailCardBinding
import app.ui.extensions.setTextValue
import app.ui.extensions.withCrossFadeTransition
import app.widget.iconpack.IconPackCategoryTitleItemUi
import app.widget.iconpack.IconPackItem
import app.widget.iconpack.IconPackUi
import kotlin.properties.Delegates
import ui.focus.randomColor

internal class IconPackAdapter(
    private val onItemClick: IconPackClickHandler
) : ListAdapter<IconPackItem, RecyclerView.ViewHolder>(IconPackDiffCallback()) {

    /**
     * The when needs no else because it is exhaustive over IconPackItem's two subtypes. The
     * skeleton flag splits IconPackUi into two view types, so placeholders never share holders
     * with real cards.
     */
    override fun getItemViewType(position: Int): Int =
        when (val item = getItem(position)) {
            is IconPackCategoryTitleItemUi -> VIEW_TYPE_CATEGORY_TITLE
            is IconPackUi -> if (item.isSkeleton) VIEW_TYPE_SKELETON else VIEW_TYPE_ITEM
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CategoryTitleViewHolder -> {
                val categoryNameUi = getItem(position) as IconPackCategoryTitleItemUi
                holder.binding.categoryName.text = categoryNameUi.categoryName
            }

            is IconPackViewHolder -> {
                val model = getItem(position) as IconPackUi
                // Stored first so that a tap on this recycled card reports the newly bound model
                // rather than the previous one.
                holder.itemModel = model
                holder.binding.apply {
                    titleText.setTextValue(model.title)
                    thumbnail.apply {
                        val context = card.context

                        // A preview colour that Color.parseColor rejects, such as a malformed hex
                        // string, is caught by runCatching and replaced with a random colour, so a
                        // bad value never aborts the bind.
                        val from = model.previewColor.let { previewColor ->
                            runCatching { Color.parseColor(previewColor) }.getOrNull()
                                ?: randomColor()
                        }

                        val cornerRadius = 20f
                        val tileWidthPx = 140f
                        val tileHeightPx = 140f
                        val tileSpacingPx = 41f
                        val rows = 3
                        val columns = 4

                        // Sized to frame the grid. Each tile step is 140 + 41 = 181, so columns
                        // start at 45, 226, 407 and 588, and the last one ends at 728, leaving 49
                        // px on the right. Rows start at 45, 226 and 407, and the last one ends at
                        // 547, leaving 50 px below.
                        val bitmapWidth = 777
                        val bitmapHeight = 597

                        val paintFrom = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                            color = from
                            style = Paint.Style.FILL
                        }
                        // Two translucent whites, at alpha 229 and 179, that each tile's gradient
                        // blends between over the tinted fill.
                        val colors = intArrayOf(
                            Color.argb(229, 255, 255, 255),
                            Color.argb(179, 255, 255, 255),
                        )

                        // Placeholder: a grid of tinted rounded tiles, each overlaid with a white gradient.
                        val bitmap = Bitmap.createBitmap(
                            bitmapWidth,
                            bitmapHeight,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bitmap)
                        for (row in 0 until rows) {
                            for (col in 0 until columns) {
                                val left = col * (tileWidthPx + tileSpacingPx) + 45

                                val top = row * (tileHeightPx + tileSpacingPx) + 45

                                val right = left + tileWidthPx
                                val bottom = top + tileHeightPx

                                canvas.drawRoundRect(
                                    left,
                                    top,
                                    right,
                                    bottom,
                                    cornerRadius,
                                    cornerRadius,
                                    paintFrom
                                )
                                // Each tile needs its own paint because the gradient runs
                                // diagonally from that tile's bottom-left corner to its top-right
                                // corner, and CLAMP holds the end colours beyond that line. It is
                                // drawn over the solid fill and lightens the tint toward white.
                                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                                    shader = LinearGradient(
                                        left, bottom, right, top,
                                        colors[0], colors[1],
                                        Shader.TileMode.CLAMP
                                    )
                                }
                                canvas.drawRoundRect(
                                    left,
                                    top,
                                    right,
                                    bottom,
                                    cornerRadius,
                                    cornerRadius,
                                    paint
                                )
                            }
                        }

                        val placeholder = BitmapDrawable(context.resources, bitmap)

                        // The same placeholder is used on error, so a failed load keeps the tinted
                        // grid. override fixes the decoded size to ImageSize.ICONS, and into(this)
                        // replaces any earlier request still pending on this recycled view.
                        Glide.with(this)
                            .load(model.preview)
                            .withCrossFadeTransition()
                            .placeholder(placeholder)
                            .error(placeholder)
                            .override(ImageSize.ICONS.width, ImageSize.ICONS.height)
                            .into(this)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the three constants throws, which would mean getItemViewType
        // and this mapping have drifted apart.
        return when (viewType) {
            VIEW_TYPE_CATEGORY_TITLE -> {
                val binding = CategoryTitleBinding.inflate(inflater, parent)
                CategoryTitleViewHolder(binding)
            }

            VIEW_TYPE_ITEM -> {
                val card = inflater.inflate(
                    R.layout.item_icons_pack_preview,
                    parent,
                    false
                ) as MaterialCardView
                // The binding is built by hand from ids looked up in the inflated card, so the
                // layout must contain titleText and thumbnail views.
                val binding = ThumbnailCardBinding(card, card.findViewById(R.id.titleText), card.findViewById(R.id.thumbnail))
                IconPackViewHolder(binding, onItemClick)
            }

            VIEW_TYPE_SKELETON -> {
                val binding = SingleCardBinding(
                    inflater.inflate(
                        R.layout.item_icons_pack_preview_skeleton,
                        parent,
                        false
                    ) as MaterialCardView
                )
                // Skeleton cards get a holder with no binding or click listener, and
                // onBindViewHolder fills nothing in for them.
                SkeletonViewHolder(binding.card)
            }

            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    private class CategoryTitleViewHolder(
        val binding: CategoryTitleBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout)

    private class SkeletonViewHolder(
        view: MaterialCardView
    ) : RecyclerView.ViewHolder(view)

    private class IconPackViewHolder(
        val binding: ThumbnailCardBinding,
        onItemClick: IconPackClickHandler
    ) : RecyclerView.ViewHolder(binding.card) {

        /**
         * Throws IllegalStateException if it is read before the first bind assigns it.
         */
        var itemModel: IconPackUi by Delegates.notNull()

        init {
            // The listener is created once per holder and kept across recycling. It reads
            // itemModel on each tap instead of capturing a model.
            binding.card.setOnClickListener(IconPackClickListener(onItemClick, this))
        }
    }

    private class IconPackClickListener(
        private val onItemClick: IconPackClickHandler,
        private val holder: IconPackViewHolder
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val model = holder.itemModel
            // Taps on models flagged as skeletons are dropped.
            if (model.isSkeleton.not()) {
                onItemClick(v.context, model, holder)
            }
        }
    }

    class IconPackDiffCallback : DiffUtil.ItemCallback<IconPackItem>() {
        override fun areItemsTheSame(oldItem: IconPackItem, newItem: IconPackItem): Boolean {
            return when {
                oldItem is IconPackCategoryTitleItemUi && newItem is IconPackCategoryTitleItemUi -> {
                    oldItem.categoryId == newItem.categoryId
                }

                // Including isSkeleton makes a skeleton and the real item with the same ids count
                // as different items. The swap then becomes a remove plus an insert, which also
                // changes the view type.
                oldItem is IconPackUi && newItem is IconPackUi -> {
                    oldItem.categoryId == newItem.categoryId
                            && oldItem.id == newItem.id
                            && oldItem.isSkeleton == newItem.isSkeleton
                }

                else -> false
            }
        }

        override fun areContentsTheSame(oldItem: IconPackItem, newItem: IconPackItem): Boolean {
            return when {
                oldItem is IconPackCategoryTitleItemUi && newItem is IconPackCategoryTitleItemUi -> {
                    oldItem == newItem
                }

                oldItem is IconPackUi && newItem is IconPackUi -> {
                    oldItem == newItem
                }

                else -> false
            }
        }

        /**
         * A non-null payload lets the default item animator rebind the existing holder in place
         * instead of cross-fading a new one. The payload carries nothing, so the adapter's default
         * payload-aware bind falls through to the full bind above.
         */
        override fun getChangePayload(oldItem: IconPackItem, newItem: IconPackItem): Any = Any()
    }

    private companion object {
        const val VIEW_TYPE_ITEM = 2
        const val VIEW_TYPE_SKELETON = 3
        const val VIEW_TYPE_CATEGORY_TITLE = 1
    }
}
