package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.openAppSettings

/**
 * The "open settings" answer of the permission-denied dialog: opens this app's page in the system
 * settings, while the screen still has a context.
 */
class LibraryPermissionDeniedCallback(private val receiver: StoryEffectGalleryFragment) : () -> Unit {
    override fun invoke() {
        receiver.context?.openAppSettings()
    }
}
