/*
 * Applies a user-created keyboard theme once it has been made. invoke loads the editor entity by
 * id on the theme dispatcher and records an analytics segment with the theme's name and its locked
 * or unlocked status. Unless the id is already selected, it then builds a KeyboardTheme, creates
 * its config and selects it outside demo mode. An id with no stored entity does nothing.
 */
package app.keyboard.theme3

import app.locale.ModuleProvider
import app.service.state.KeyboardEditorRepository
import analytics.interactor.AnalyticsTracker
import app.analytics.events7.KeyboardThemeSelectedEvent as UserSegment
import app.state.RequestSource
import billing2.PremiumProduct
import app.keyboard.interactor.KeyboardThemeInteractor
import app.keyboard.mapper.KeyboardUserThemeDomainMapper as UserThemeDomainMapper
import keyboard.theme.KeyboardTheme
import kotlinx.coroutines.withContext

class SelectUserKeyboardThemeContentAfterCreatingUseCase(
    private val dispatcherProvider: ModuleProvider,
    private val keyboardUserThemeRepository: KeyboardEditorRepository,
    private val analyticInteractor: AnalyticsTracker,
    private val purchaseInteractor: RequestSource,
    private val keyboardThemeInteractor: KeyboardThemeInteractor,
    private val userThemeDomainMapper: UserThemeDomainMapper,
) {

    suspend operator fun invoke(selectedThemeId: String) {
        withContext(dispatcherProvider.getThemeRepository()) {
            keyboardUserThemeRepository.loadEditorById(selectedThemeId)?.let { entity ->
                val userThemeName = entity.name

                // The segment is sent even when the theme is already selected, because the early
                // return comes after this call.
                analyticInteractor.setUserSegment(
                    UserSegment(
                        userThemeName,
                        checkUnlockStatus(selectedThemeId)
                    )
                )
                if (keyboardThemeInteractor.selectedThemeId.value == selectedThemeId) return@withContext

                val userTheme = entity.let {
                    // The boolean is false and the type string is "user". All other fields are
                    // copied from the entity.
                    KeyboardTheme(
                        it.id,
                        it.backgroundPath,
                        false,
                        it.order,
                        it.name,
                        it.config,
                        "user",
                    )
                }
                // The config is created first, and only then is selectTheme called with the same
                // id.
                keyboardThemeInteractor.createThemeConfig(userTheme)
                keyboardThemeInteractor.selectTheme(selectedThemeId, inDemoMode = false)
            }
        }
    }

    private suspend fun checkUnlockStatus(userThemeEntityId: String): String {
        // Looks up the purchase state for this theme id under the keyboard product. The result is
        // "unlocked" if it was purchased, otherwise "locked".
        val isPremium = purchaseInteractor.isPurchased(userThemeEntityId, PremiumProduct.Keyboard)
        return if (isPremium) "unlocked" else "locked"
    }
}
