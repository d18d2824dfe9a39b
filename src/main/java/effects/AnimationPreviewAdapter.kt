/*
 * Shows animation presets as a RecyclerView list of preview images, each with a selected marker.
 * Lists arrive through submitList and are diffed by EffectDiffCallback. Each holder keeps the item
 * it last bound, so a tap hands that item to the onSelect callback passed to the constructor.
 */
package effects

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.ItemKeyboardThemeEditorEffectPresetBinding

class KeyAnimationPreviewAdapter(private val onSelect: (AnimationPreviewUi) -> Unit) :
    ListAdapter<AnimationPreviewUi, KeyAnimationPreviewAdapter.PreviewViewHolder>(EffectDiffCallback) {

    inner class PreviewViewHolder(val binding: ItemKeyboardThemeEditorEffectPresetBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set on every bind and null until the first one, so a click before any bind does nothing.
         */
        var item: AnimationPreviewUi? = null

        init {
            binding.root.setOnClickListener {
                val current = item ?: return@setOnClickListener
                onSelect(current)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewViewHolder {
        return PreviewViewHolder(
            ItemKeyboardThemeEditorEffectPresetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: PreviewViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding

        holder.item = item

        // The none_animation entry shows a fixed icon. Clearing first cancels any Glide load left
        // on this recycled holder by an earlier item, which could otherwise replace the icon.
        if (item.title == "none_animation") {
            Glide.with(binding.root.context).clear(binding.ivPreset)
            binding.ivPreset.setImageResource(R.drawable.ic_none)
        } else {
            Glide.with(binding.root.context)
                .load(item.previewPath)
                .skipMemoryCache(true)
                .into(binding.ivPreset)
        }

        // Hides the check mark for unselected items.
        binding.ivSelected.isGone = !item.isSelected
    }
}
