package cool.fonts.symbol.keyboard.custom.fancy.text.editor.service

import app.ime.ImeSessionState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import interactor.Clipboard
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Job 3, languages: with Russian enabled as a second keyboard language (as the settings' languages screen
 * saves it), the keyboard's language key switches its keys from the Latin layout to the Cyrillic one.
 */
@RunWith(RobolectricTestRunner::class)
class KeyboardLanguageSwitchTest {

    @Test
    fun languageKeySwitchesToTheSecondEnabledLanguage() {
        val koin = GlobalContext.get()
        val languages = koin.get<Clipboard>()
        runBlocking {
            // The app's first start stores the keyboard languages, the device's one enabled (InitialProcessCoroutine).
            languages.refresh()
            // As KeyboardSettingsLanguagesViewModel.onChangeData saves the list once Russian is switched on.
            val all = languages.all.first()
            languages.updateEnabled(all.mapIndexed { index, language ->
                language.managedSetting.copy(position = index, isEnabled = language.managedSetting.isEnabled || language.languageTag == "ru")
            })
        }
        val (editor, keyboard) = startKeyboard()
        fun codes() = keyViews(keyboard).mapNotNull { it.key?.computedData?.code }
        awaitUntil { koin.get<ImeSessionState>().getSubtypes().size == 2 }
        assertEquals(listOf("en", "ru"), koin.get<ImeSessionState>().getSubtypes().map { it.locale.language })
        assertTrue("the keyboard starts on the Latin layout", 'q'.code in codes())

        // The language key (code -210) is tapped.
        pressCode(keyboard, -210)

        awaitUntil { 'й'.code in codes() && keyViews(keyboard).all { it.key != null } }
        assertTrue("the keys are Cyrillic", 'q'.code !in codes())
        press(keyboard, 'ж')
        assertEquals("ж", editor.text.toString())
        assertEquals("ru", koin.get<ImeSessionState>().getSubtype().locale.language)
    }
}
