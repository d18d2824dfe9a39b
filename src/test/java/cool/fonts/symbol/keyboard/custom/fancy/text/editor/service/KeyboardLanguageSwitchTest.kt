package cool.fonts.symbol.keyboard.custom.fancy.text.editor.service

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.inputmethod.InputMethod
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.adapter.DragDropListAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.KeyboardSettingActivity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.awaitUntil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.ime.ImeSessionState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import interactor.Clipboard
import keyboard.settings.events.SettingsAdapter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Languages: Russian switched on in the settings' languages screen (and dragged up a row, which is
 * saved) is the keyboard's second language: the keyboard's language key switches its keys from the Latin
 * layout to the Cyrillic one.
 */
@RunWith(RobolectricTestRunner::class)
class KeyboardLanguageSwitchTest {

    @Test
    fun languageKeySwitchesToTheSecondEnabledLanguage() {
        val koin = GlobalContext.get()
        val app = RuntimeEnvironment.getApplication()
        val languages = koin.get<Clipboard>()
        // The system lists the keyboard with the subtypes its manifest declares (res/xml/method.xml).
        val service = app.packageManager.queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA)
            .first { it.serviceInfo.name == LatinIME::class.java.name }
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setInputMethodInfoList(listOf(InputMethodInfo(app, service)))
        // The app's first start stores the keyboard languages, the device's one enabled (InitialProcessCoroutine).
        runBlocking { languages.refresh() }
        // Russian is switched on in the keyboard settings' languages screen (the settings row opens it).
        Robolectric.buildActivity(KeyboardSettingActivity::class.java, Intent(app, KeyboardSettingActivity::class.java)).setup().use { controller ->
            val activity = controller.get()
            fun rows(listId: Int) = activity.findViewById<RecyclerView>(listId)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()
            val sections = activity.findViewById<RecyclerView>(R.id.rvSettingOptions)
            fun languagesRow() = rows(R.id.rvSettingOptions).firstOrNull { sections.getChildViewHolder(it) is SettingsAdapter.LanguagesViewHolder }
            // The languages row ends the list: it is scrolled to, as a user does.
            awaitUntil(activity) { sections.scrollToPosition(sections.adapter!!.itemCount - 1); languagesRow() != null }
            languagesRow()!!.performClick()
            val russian = app.getString(R.string.keyboard_language_title_ru)
            fun row() = rows(R.id.rvLanguageList).firstOrNull { it.findViewById<TextView>(R.id.phrase).text.toString() == russian }
            awaitUntil(activity) {
                activity.findViewById<RecyclerView>(R.id.rvLanguageList)?.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
                row() != null
            }
            row()!!.findViewById<View>(R.id.switcher).performClick()
            awaitUntil(activity) { runBlocking { languages.enabled.first() }.any { it.languageTag == "ru" } }
            // A drag step of its row over the row above, as the list's touch helper hands it on, is saved.
            val adapter = activity.findViewById<RecyclerView>(R.id.rvLanguageList).adapter as DragDropListAdapter
            val from = adapter.currentList.indexOfFirst { it.id == "ru" }
            adapter.moveItem(from, from - 1)
            fun order() = runBlocking { languages.all.first() }.sortedBy { it.managedSetting.position }.map { it.languageTag }
            awaitUntil(activity) { order().indexOf("ru") == from - 1 }
            assertEquals(from - 1, order().indexOf("ru"))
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
