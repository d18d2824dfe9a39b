package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts

import androidx.fragment.app.Fragment
import app.state.Library
import com.google.android.material.bottomnavigation.BottomNavigationView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.receiver.HostKeyStore
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.laterRunWithKeyboardChosen
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

// The coins and rewarded-unlock tests' start: a later run with the keyboard enabled and chosen, the
// launcher start, the Fonts tab, and a tap on a locked font of the app's font data.

/** Starts from the launcher intent on a later run, opens the Fonts tab and taps the font [fontName] there. */
fun onFontsTabWithFont(fontName: String, check: (ActivityController<MainActivity>, FontsDressingTabFragment) -> Unit) {
    val app = RuntimeEnvironment.getApplication()
    // The device's keystore, which holds the key of the coins' encrypted store (Robolectric has none).
    HostKeyStore.install()
    laterRunWithKeyboardChosen()
    // The font store as a licensed start fills it (MainActivityViewModel.initialProcess); here the licence
    // gate stays shut, so its step is taken as FancyFontTypingTest takes it.
    runBlocking { GlobalContext.get().get<Library>().load() }
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    ShadowChoreographer.setPaused(true)
    Robolectric.buildActivity(MainActivity::class.java, launch).setup().use { controller ->
        val activity = controller.get()
        awaitUntil { activity.navController.currentDestination?.id == R.id.mainTabsContainerFragment }
        touch(activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).findViewById(R.id.main_tab_fonts))
        awaitUntil { fontsTab(activity)?.fontsAdapter?.currentList.orEmpty().any { it.fontName == fontName } }
        val tab = fontsTab(activity)!!
        // The font's card as the tab's adapter builds and binds it, tapped.
        val adapter = tab.fontsAdapter
        val position = adapter.currentList.indexOfFirst { it.fontName == fontName }
        val holder = adapter.createViewHolder(tab.binding.fontsList, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        holder.itemView.performClick()
        awaitUntil { tab.viewModel.selectedFont.value?.unicodeFont?.fontName == fontName }
        assertTrue("the font $fontName is chosen", tab.viewModel.selectedFont.value?.unicodeFont?.fontName == fontName)
        check(controller, tab)
    }
}

fun fontsTab(activity: MainActivity): FontsDressingTabFragment? = findFragment(activity.supportFragmentManager.fragments)

private fun findFragment(fragments: List<Fragment>): FontsDressingTabFragment? {
    for (fragment in fragments) {
        if (fragment is FontsDressingTabFragment && fragment.view != null) return fragment
        findFragment(fragment.childFragmentManager.fragments)?.let { return it }
    }
    return null
}
