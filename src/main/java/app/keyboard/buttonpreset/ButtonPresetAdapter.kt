/*
 * Shows button-shape presets in a RecyclerView and reports taps through onSelect.
 * onCreateViewHolder wraps the item's preview and selection images in a TwoImageFrameBinding.
 * onBindViewHolder loads the preview, shows the selection mark and stores the item on the holder,
 * whose click listener passes that item to onSelect. PresetDiffCallback decides which rows change
 * on submitList.
 */
package app.keyboard.buttonpreset

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.TwoImageFrameBinding
import app.ui.permission.loadImage
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import viewbinding.ViewFinder

class ButtonPresetAdapter(val onSelect: (ButtonPreviewUi) -> Unit) :
    ListAdapter<ButtonPreviewUi, ButtonPresetAdapter.PresetViewHolder>(PresetDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_keyboard_theme_editor_key_shape_preset, parent, false)
        // Tracks the id of the child view being looked up, for the error message
        var missingId = R.id.ivPremium
        // ivPremium must exist but is not kept in the binding. Each lookup sets missingId first,
        // so if ivPreset is absent the exception names ivPreset.
        if (ViewFinder.findChildViewById(R.id.ivPremium, view) as ImageView? != null) {
            missingId = R.id.ivPreset
            val ivPreset = ViewFinder.findChildViewById(R.id.ivPreset, view) as ImageView?
            if (ivPreset != null) {
                missingId = R.id.ivSelected
                val ivSelected = ViewFinder.findChildViewById(R.id.ivSelected, view) as ImageView?
                if (ivSelected != null) {
                    // The layout root must be a FrameLayout, or this cast throws
                    // ClassCastException.
                    val binding = TwoImageFrameBinding(view as FrameLayout, ivPreset, ivSelected)
                    return PresetViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
        val item = getItem(position)
        // Stored so a tap reports the item this holder shows now, after recycling too.
        holder.currentPreview = item
        holder.binding.apply {
            firstImage.loadImage(item.previewPath)
            secondImage.isVisible = item.isSelected
        }
    }
    
    inner class PresetViewHolder(val binding: TwoImageFrameBinding) :
        RecyclerView.ViewHolder(binding.root) {
            
        var currentPreview: ButtonPreviewUi? = null
            
        init {
            binding.root.setOnClickListener {
                // Null until the first bind, so a tap before then does nothing.
                currentPreview?.let { item ->
                    onSelect(item)
                }
            }
        }
    }
}
