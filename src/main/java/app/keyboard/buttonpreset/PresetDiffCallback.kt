/*
 * Treats presets with equal previewPath as the same row, and redraws a row when any of its fields
 * differ under data class equality.
 */
package app.keyboard.buttonpreset

import androidx.recyclerview.widget.DiffUtil

object PresetDiffCallback: DiffUtil.ItemCallback<ButtonPreviewUi> () {
    override fun areContentsTheSame(
        oldItem: ButtonPreviewUi,
        newItem: ButtonPreviewUi
    ) = oldItem == newItem

    override fun areItemsTheSame(
        oldItem: ButtonPreviewUi,
        newItem: ButtonPreviewUi
    ) = oldItem.previewPath == newItem.previewPath

    override fun getChangePayload(
        oldItem: ButtonPreviewUi,
        newItem: ButtonPreviewUi
    ) = Any()


}
