/*
 * Handles the camera permission result for the gallery's camera tile. When every permission is
 * granted, it opens the capture chooser wired to the fragment's cameraLauncher. It stores the
 * returned holder in the fragment's chooserHolder, which the camera callback later reads for the
 * photo path. On denial it shows the permission-denied dialog if a context is still available.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.showCaptureChooser
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.showPermissionDeniedDialog

class PicturePermissionsResultHandler(
    private val receiver: StoryEffectGalleryFragment,
) : (Map<String, Boolean>) -> Unit {
    override fun invoke(allPermissions: Map<String, Boolean>) {
        if (allPermissions.values.all { it }) {
            val title = receiver.getString(R.string.chooser_capture_image_or_video)

            // This must be stored before the camera returns; if chooserHolder stays null, the
            // camera callback makes no story.
            receiver.chooserHolder = receiver.showCaptureChooser(
                title,
                receiver.cameraLauncher
            )
        } else {
            receiver.context?.let { context ->
                context.showPermissionDeniedDialog(PicturePermissionDeniedCallback(receiver))
            }
        }
    }
}
