/*
 * Fetches the offered content languages, picks one, fetches that language's localization and, on
 * success, passes it to sendRequest. A failure in either fetch is wrapped in a ContentException of
 * type LOAD_DETAILS, and success returns Unit.
 */
package app.keyboard.theme3

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.ContentException
import timber.log.Timber

suspend fun LoadAndSaveContentLocalizationValuesUseCase.loadContentLocalizationCoroutine(): Result<Unit> {

    val result = localizationRepository
        .fetchAvailableContentLanguages()
        .mapCatching { availableLanguages ->

            val joinedLanguages = availableLanguages.joinToString("\n")
            Timber.d("available languages -> $joinedLanguages")

            val currentLanguage = LoadAndSaveContentLocalizationValuesUseCase.pickLocalizedLanguage(this@loadContentLocalizationCoroutine, availableLanguages)
            Timber.d("current Language -> $currentLanguage")

            // getOrThrow turns a failed second fetch into a throw, which mapCatching catches, so
            // both kinds of failure end up in result.
            localizationRepository.fetchLocalizationContentByLanguage(currentLanguage)
                .getOrThrow()
        }

    if (result.isSuccess) {

        val localization = result.getOrThrow()

        Timber.d("content localization -> $localization")
        // This runs only on success. A failure skips sending, and its error is returned below.
        localizationRepository.sendRequest(localization)
    }

    // The underlying error is kept as the cause of the wrapping ContentException.
    return result.exceptionOrNull()?.let {
        Result.failure(ContentException(ContentException.ContentErrorType.LOAD_DETAILS, it))
    } ?: Result.success(Unit)
}
