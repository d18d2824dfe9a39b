/*
 * Immutable row state for one animation preset in the preview list.
 */
package effects

data class AnimationPreviewUi(

    val title: String,
    val previewPath: String,
    val itemPathList: List<String>,
    val isSelected: Boolean
)
