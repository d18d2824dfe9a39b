/*
 * Handles the result of the photo-library permission request launched from
 * StoryEffectGalleryFragment. If every permission is granted it asks the gallery view model to
 * create a library story. Otherwise it shows the permission-denied dialog, as long as the fragment
 * still has a context.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.showPermissionDeniedDialog

class LibraryPermissionsResultHandler(
    private val receiver: StoryEffectGalleryFragment,
) : (Map<String, Boolean>) -> Unit {
    override fun invoke(allPermissions: Map<String, Boolean>) {
        // all on an empty result map is true, so a result with no entries counts as granted.
        if (allPermissions.values.all { it }) {
            receiver.viewModel.createLibraryStory()
        } else {
            // A fragment that is already detached has no context, so the denial is dropped without
            // a dialog.
            receiver.context?.let { context ->
                context.showPermissionDeniedDialog(LibraryPermissionDeniedCallback(receiver))
            }
        }
    }
}
