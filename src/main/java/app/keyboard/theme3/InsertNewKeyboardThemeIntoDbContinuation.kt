/*
 * Builds a KeyboardTheme from a Keyboard request and saves it through the resolver's repository.
 * The background image is collected by the files manager, and the config is resolved for the
 * request's id.
 */
package app.keyboard.theme3

import app.keyboard4.Keyboard
import content.locator.PlainContentLocator
import keyboard.theme.KeyboardTheme

class InsertNewKeyboardThemeIntoDbContinuation(
    private val resolver: ThemeConfigResolver,
    private val request: Keyboard,
) {
    suspend operator fun invoke() {
        with(resolver) {
            // If collectFile returns null, the theme is still saved, with a blank background path.
            val backgroundImagePath =
                filesManager.collectFile(PlainContentLocator(request.id, request.backgroundImage))?.path ?: ""
            val model = KeyboardTheme(
                id = request.id.previewId,
                backgroundPath = backgroundImagePath,
                premium = request.isPremium,
                order = request.order,
                name = request.name,
                config = resolveThemeConfig(request.config, request.id),
                categoryId = request.id.categoryId,
            )
            raldeVanRepository.saveFontSettings(model)
        }
    }
}
