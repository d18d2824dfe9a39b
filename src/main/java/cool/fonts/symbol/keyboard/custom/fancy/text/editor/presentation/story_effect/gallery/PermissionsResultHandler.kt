/*
 * Handles the media permission request that the gallery's Dismiss event starts. Once every
 * permission is granted, it loads the full version of the story effect the user selected. On
 * denial it shows the permission-denied dialog if the fragment still has a context.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.showPermissionDeniedDialog

class PermissionsResultHandler(
    private val receiver: StoryEffectGalleryFragment,
) : (Map<String, Boolean>) -> Unit {
    override fun invoke(allPermissions: Map<String, Boolean>) {
        // An empty result map passes this check, because all on no values is true.
        if (allPermissions.values.all { it }) {
            receiver.viewModel.run {
                // If no story effect has been selected, nothing is loaded.
                selectedTemplate?.let(receiver.viewModel::loadFullTemplate)
            }
        } else {
            receiver.context?.let { context ->
                context.showPermissionDeniedDialog(PermissionDeniedCallback(receiver))
            }
        }
    }
}
