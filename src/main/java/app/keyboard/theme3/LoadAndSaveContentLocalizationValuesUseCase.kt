/*
 * Loads and saves content localization for the device language. invoke switches to the dispatcher
 * returned by getThemeRepository and runs loadContentLocalizationCoroutine there. The companion's
 * picker maps the system language onto one of the offered content languages.
 */
package app.keyboard.theme3

import app.content2.ContentLanguage
import app.locale.ModuleProvider
import app.loader.SubscriptionRepository
import java.util.Locale
import kotlinx.coroutines.withContext

/**
 * loads the content localization for the current language and then saves it
 */

class LoadAndSaveContentLocalizationValuesUseCase(
    val dispatcherProvider: ModuleProvider,
    val localizationRepository: SubscriptionRepository
) {

    suspend operator fun invoke(): Result<Unit> {
        return withContext(dispatcherProvider.getThemeRepository()){
            this@LoadAndSaveContentLocalizationValuesUseCase.loadContentLocalizationCoroutine()
        }
    }

    companion object {

        /**
         * Any Chinese system locale, meaning a code that starts with "zh", takes the first offered
         * language that also starts with "zh", so Chinese variants are not told apart. Every other
         * language needs an exact code match. With no match the result is "en" even if "en" is not
         * offered. For example, system "de" against offered "en" and "fr" gives "en".
         */
        fun pickLocalizedLanguage(
            useCase: LoadAndSaveContentLocalizationValuesUseCase,
            languages: List<ContentLanguage>
        ): String {
            val systemLanguage = Locale.getDefault().language
            val isChinese = systemLanguage.startsWith("zh")

            return if (isChinese) {
                languages.firstOrNull { it.value.startsWith("zh") }?.value ?: "en"
            } else {
                languages.firstOrNull { it.value == systemLanguage }?.value ?: "en"
            }
        }
    }
}
