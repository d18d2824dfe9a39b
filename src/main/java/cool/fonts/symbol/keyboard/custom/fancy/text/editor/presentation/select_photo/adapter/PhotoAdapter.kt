/*
 * Shows the photo picker's LocalFile list as a grid of image cells that are built in code, with no
 * layout file. ListAdapter diffs each submitted list through Diff. It matches rows by uri and
 * rebinds a row when its LocalFile differs. Each bind loads the photo into the cell through the
 * StoryEffectMaker and sets a click that passes that row's file to onClick.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo.LocalFile
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.StoryEffectMaker

/** The picker's grid of photos: a square cell a photo; a tap hands the photo to [onClick]. */
class PhotoAdapter(
    private val onClick: (LocalFile) -> Unit,
    private val storyMaker: StoryEffectMaker,
) : ListAdapter<LocalFile, PhotoAdapter.PhotoHolder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
        // Each cell is one SPAN_COUNT-th of the screen width tall; on a 1080 px wide screen that
        // is 1080 / 4 = 270 px. The MATCH_PARENT width takes the span's width from the grid.
        val size = parent.resources.displayMetrics.widthPixels / SPAN_COUNT
        val view = AppCompatImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return PhotoHolder(view)
    }

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        val file = getItem(position)
        storyMaker.loadPreview(holder.image, file.uri)
        // The listener is set again on every bind, so a recycled cell reports the file it shows
        // now, not the one it showed before.
        holder.image.setOnClickListener { onClick(file) }
    }

    class PhotoHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    private object Diff : DiffUtil.ItemCallback<LocalFile>() {
        /**
         * Rows with the same uri count as the same row; areContentsTheSame then compares the whole
         * LocalFile with equals to decide whether to rebind it.
         */
        override fun areItemsTheSame(oldItem: LocalFile, newItem: LocalFile) = oldItem.uri == newItem.uri
        override fun areContentsTheSame(oldItem: LocalFile, newItem: LocalFile) = oldItem == newItem
    }

    companion object {
        /** Columns of the grid (fragment_select_photo's spanCount). */
        const val SPAN_COUNT = 4
    }
}
