package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.openAppSettings

/**
 * The "open settings" answer of the permission-denied dialog: opens this app's page in the system
 * settings, while the screen still has a context.
 */
class PermissionDeniedCallback(private val receiver: StoryCategoryPreviewFragment) : () -> Unit {
    override fun invoke() {
        receiver.context?.openAppSettings()
    }
}
