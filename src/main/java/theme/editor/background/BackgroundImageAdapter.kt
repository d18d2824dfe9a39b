/*
 * Lists background images for the keyboard theme editor. Each holder loads its item's image from a
 * path. When its frame is tapped, it passes the bound item to onSelect. Rows are compared with
 * BackgroundDiffCallback, so submitting a new list updates only changed entries.
 */
package theme.editor.background

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.selectbg.SelectBgItemUi
import android.view.LayoutInflater
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import app.ui.binding2.FramedImageBinding
import app.ui.permission.loadImage
import binding.ViewFinder

class BackgroundImageAdapter(
    val onSelect: (item: SelectBgItemUi) -> Unit
) : ListAdapter<SelectBgItemUi.BgImageUi, BackgroundImageAdapter.ImageViewHolder>(BackgroundDiffCallback) {

    /**
     * inner so the click listener can reach the adapter's onSelect.
     */
    inner class ImageViewHolder(val binding: FramedImageBinding) : RecyclerView.ViewHolder(binding.frame) {

        var item: SelectBgItemUi.BgImageUi? = null

        init {
            binding.frame.setOnClickListener {
                // item stays null until the first bind, so a tap before then is ignored rather
                // than reported.
                val bgItem = this.item ?: return@setOnClickListener
                onSelect(bgItem)
            }
        }
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = getItem(position)
        // Stored on the holder so that later taps report whichever item this recycled holder
        // currently shows.
        holder.item = item
        holder.binding.image.loadImage(item.path)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_keyboard_theme_editor_bg_image, parent, false)
        // Only iv_image is looked up; a layout without it fails here and names the missing
        // resource.
        val image = ViewFinder.findChildViewById(R.id.iv_image, view) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_image)
            )
        // The root is cast to FrameLayout, so a layout with another root type throws
        // ClassCastException.
        return ImageViewHolder(
            FramedImageBinding(
                view as FrameLayout,
                image
            )
        )
    }
}
