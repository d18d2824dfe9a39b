/*
 * Feeds a RecyclerView with a mixed list of keyboard-theme items: category headings, user-theme
 * previews, theme previews and skeleton placeholders. getItemViewType maps each item's runtime
 * type, and the skeleton flag, to a numeric view type. onCreateViewHolder turns that number into
 * the matching layout and holder, and onBindViewHolder dispatches on the holder class to fill it
 * from the item at that position. Both preview holders share the one CategoryPreviewListener given
 * to the adapter and keep their current item in itemModel, which each bind overwrites.
 * ThemeDiffCallback decides item identity and content equality whenever a new list is submitted.
 */
package callbacks

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.thumbnails.ImageSize
import app.ui.binding2.CategoryTitleBinding
import app.ui.binding2.PreviewItemBinding
import app.ui.extensions.setTextValue
import app.ui.extensions.withCrossFadeTransition
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.card.MaterialCardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import keyboard.ui.model.KeyboardItemUi
import keyboard.ui.model.KeyboardThemeCategoryTitleItemUi
import keyboard.ui.model.KeyboardThemePreviewItemUi
import keyboard.ui.model.KeyboardUserThemePreviewItemUi
import kotlin.properties.Delegates
import ui.focus.parseColorOrRandom
import ui.keyboard.themes.CategoryPreviewListener

class ThemeListAdapter constructor(
    internal val onItemClick: CategoryPreviewListener
) : ListAdapter<KeyboardItemUi, RecyclerView.ViewHolder>(ThemeDiffCallback()) {

    // 101: category title, 102: user theme, 103: theme, 104: theme skeleton
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // There is no else branch; because the when is used as a return expression, the compiler
        // requires these three branches to cover every KeyboardItemUi.
        return when(item) {
            is KeyboardThemeCategoryTitleItemUi -> 101
            is KeyboardUserThemePreviewItemUi -> 102
            is KeyboardThemePreviewItemUi -> if(item.isSkeleton) {
                104
            } else {
                103
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder was created for this position's view type, so every cast below matches the
        // type chosen in getItemViewType. SkeletonViewHolder has no branch, so skeletons are shown
        // as inflated and nothing is bound to them.
        when(holder) {
            is CategoryTitleViewHolder -> {
                val item = getItem(position) as KeyboardThemeCategoryTitleItemUi
                holder.binding.categoryName.setText(item.categoryName)
            }

            is UserThemePreviewViewHolder -> {
                val item = getItem(position) as KeyboardUserThemePreviewItemUi
                // Recycled holders keep the listener attached at creation, so itemModel must be
                // reassigned on every bind.
                holder.itemModel = item
                holder.binding.apply {
                    debugItemName.setTextValue(item.previewId)
                    checkMark.outlineSpotShadowColor = Color.BLACK
                    checkMark.isVisible = item.isSelected
                    // Inside this apply, width and height resolve to the KEYBOARDS size, so every
                    // user preview is requested at that one fixed size.
                    ImageSize.KEYBOARDS.apply {
                        // The same drawable is used as the placeholder while loading and as the
                        // fallback when previewPath fails to load.
                        val dr = ColorDrawable(Color.parseColor("#EEEEEE"))

                        Glide.with(card.context)
                            .load(item.previewPath)
                            .withCrossFadeTransition()
                            .placeholder(dr)
                            .error(dr)
                            .override(width, height)
                            .into(previewImage)
                    }
                }
            }

            is ThemePreviewViewHolder -> {
                val item = getItem(position) as KeyboardThemePreviewItemUi
                holder.itemModel = item
                holder.binding.apply {
                    debugItemName.setTextValue(item.previewId)
                    checkMark.outlineSpotShadowColor = Color.BLACK
                    checkMark.isVisible = item.isSelected
                    ImageSize.KEYBOARDS.apply {
                        // Built by parseColorOrRandom from item.previewColor and used both while
                        // loading and on failure, so each theme shows its own color until its
                        // image arrives.
                        val errorDrawable = parseColorOrRandom(item.previewColor)
                        // The ObjectKey signature makes Glide treat a changed item.signature as a
                        // new cache entry, even when url stays the same.
                        Glide.with(card.context)
                            .load(item.url)
                            .signature(ObjectKey(item.signature))
                            .withCrossFadeTransition()
                            .placeholder(errorDrawable)
                            .error(errorDrawable)
                            .override(width, height)
                            .into(previewImage)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when(viewType) {
            101 -> {
                val binding = CategoryTitleBinding.inflate(inflater, parent)
                CategoryTitleViewHolder(binding)
            }
            102 -> {
                val binding = PreviewItemBinding.inflate(inflater, parent)
                UserThemePreviewViewHolder(binding, onItemClick)
            }
            103 -> {
                val binding = PreviewItemBinding.inflate(inflater, parent)
                ThemePreviewViewHolder(binding, onItemClick)
            }
            104 -> {
                // The skeleton layout has no binding class here. The lookup only fails fast with a
                // NullPointerException naming previewImage if that view is absent, and its result
                // is not kept.
                val view = inflater.inflate(R.layout.item_keyboard_content_preview_skeleton, parent, false)
                ViewBindings.findChildViewById<MaterialCardView>(view, R.id.previewImage)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.previewImage)
                    )
                // The layout root itself must be a MaterialCardView; otherwise this cast throws
                // ClassCastException.
                SkeletonViewHolder(view as MaterialCardView)
            }
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    class CategoryTitleViewHolder constructor(
        val binding: CategoryTitleBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout)

    class UserThemePreviewViewHolder constructor(
        val binding: PreviewItemBinding,
        onItemClick: CategoryPreviewListener
    ) : RecyclerView.ViewHolder(binding.card) {
        /**
         * notNull delegate: reading itemModel before the first onBindViewHolder throws
         * IllegalStateException.
         */
        var itemModel: KeyboardUserThemePreviewItemUi by Delegates.notNull()

        init {
            // The listener is attached once per holder and receives the holder itself rather than
            // a fixed item.
            binding.card.setOnClickListener(UserThemePreviewClickListener(onItemClick, this))
        }
    }

    class ThemePreviewViewHolder constructor(
        val binding: PreviewItemBinding,
        onItemClick: CategoryPreviewListener
    ) : RecyclerView.ViewHolder(binding.card) {
        var itemModel: KeyboardThemePreviewItemUi by Delegates.notNull()

        init {
            // Same wiring as the user-theme holder, but through PairClickListener.
            binding.card.setOnClickListener(PairClickListener(onItemClick, this))
        }
    }

    class SkeletonViewHolder constructor(
        view: View
    ) : RecyclerView.ViewHolder(view)

    class ThemeDiffCallback : DiffUtil.ItemCallback<KeyboardItemUi>() {
        override fun areContentsTheSame(oldItem: KeyboardItemUi, newItem: KeyboardItemUi): Boolean {
            return when {
                // Only pairs of the same subtype are compared with ==; a pair of different
                // subtypes falls to else and counts as changed.
                oldItem is KeyboardThemeCategoryTitleItemUi && newItem is KeyboardThemeCategoryTitleItemUi -> {
                    oldItem == newItem
                }

                oldItem is KeyboardUserThemePreviewItemUi && newItem is KeyboardUserThemePreviewItemUi -> {
                    oldItem == newItem
                }

                oldItem is KeyboardThemePreviewItemUi && newItem is KeyboardThemePreviewItemUi -> {
                    oldItem == newItem
                }

                else -> false
            }
        }


        override fun areItemsTheSame(oldItem: KeyboardItemUi, newItem: KeyboardItemUi): Boolean {
            return when {
                // Category titles match by categoryId alone, and user themes by previewId alone.
                oldItem is KeyboardThemeCategoryTitleItemUi && newItem is KeyboardThemeCategoryTitleItemUi -> {
                    oldItem.categoryId == newItem.categoryId
                }

                oldItem is KeyboardUserThemePreviewItemUi && newItem is KeyboardUserThemePreviewItemUi -> {
                    oldItem.previewId == newItem.previewId
                }

                // isSkeleton is part of identity. When a skeleton with categoryId 3 and previewId
                // 7 is replaced by the loaded preview with the same ids, DiffUtil sees a removal
                // plus an insertion, so a fresh type-103 holder is created instead of rebinding
                // the type-104 one.
                oldItem is KeyboardThemePreviewItemUi && newItem is KeyboardThemePreviewItemUi -> {
                    oldItem.categoryId == newItem.categoryId
                            && oldItem.previewId == newItem.previewId
                            && oldItem.isSkeleton == newItem.isSkeleton
                }

                else -> false
            }
        }

        // A non-null payload lets changed items rebind in place without the change animation
        override fun getChangePayload(oldItem: KeyboardItemUi, newItem: KeyboardItemUi): Any {
            return Any()
        }
    }

    companion object
}
