/*
 * Matches preview rows by previewPath and compares all fields, so flipping isSelected rebinds the
 * existing row.
 */
package effects

import androidx.recyclerview.widget.DiffUtil

object EffectDiffCallback : DiffUtil.ItemCallback<AnimationPreviewUi>() {

    override fun areItemsTheSame(oldItem: AnimationPreviewUi, newItem: AnimationPreviewUi) =
        oldItem.previewPath == newItem.previewPath

    override fun areContentsTheSame(oldItem: AnimationPreviewUi, newItem: AnimationPreviewUi) =
        oldItem == newItem

    /**
     * A non-null payload; the adapter's bind ignores it and redraws fully.
     */
    override fun getChangePayload(oldItem: AnimationPreviewUi, newItem: AnimationPreviewUi) = Any()
}
