package app.keyboard.theme3

import app.keyboard4.Keyboard
import content.locator.PlainContentLocator
import keyboard.theme.KeyboardTheme

class InsertNewKeyboardThemeIntoDbContinuation(
    private val resolver: app.keyboard.theme3.InsertNewKeyboardThemeIntoDbUseCase,
    private val request: Keyboard,
) {
    suspend operator fun invoke() {
        with(resolver) {
            val backgroundImagePath =
                filesManager.collectFile(PlainContentLocator(request.id, request.backgroundImage))?.path ?: ""
            // Preview and category ids both come from the request id.
            val model = KeyboardTheme(
                previewId = request.id.previewId,
                backgroundImagePath = backgroundImagePath,
                isPremium = request.isPremium,
                order = request.order,
                name = request.name,
                themeConfig = request.config.toConfig(request.id),
                categoryId = request.id.categoryId,
            )
            raldeVanRepository.saveFontSettings(model)
        }
    }
}
