package app.consent

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivityViewModel
import timber.log.Timber

/**
 * Runs the startup steps of [MainActivityViewModel] one after another and logs
 * the time spent since [appStartTime].
 */
internal suspend fun MainActivityViewModel.initialProcess(appStartTime: Long) {
    isLicenseVerified = true

    val t0 = System.currentTimeMillis()

    widgetRepository.prepare()
    Timber.d("[Widgets] prepared in ${System.currentTimeMillis() - t0}ms")

    sectionSettingInteractor.process()

    unicodeFontInteractor.load()

    symbolsInteractor.prepare()

    keyboardLanguagesInteractor.refresh()

    keyboardLatinLayoutInteractor.prepare()

    trueTypeFontInteractor.refresh()

    Timber.d("[AppFlow][Widgets] initialProcess completed in ${System.currentTimeMillis() - appStartTime}ms")
}
