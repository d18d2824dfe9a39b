package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab

import androidx.fragment.app.Fragment
import cms.standin.CmsStandInServer
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.laterRunWithKeyboardChosen
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import keyboard.ui.model.KeyboardThemePreviewItemUi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 7: on a later start the main screen opens on the keyboard themes tab, which shows the themes the app
 * downloaded from its content server (the CMS stand-in on this machine serves the theme "ocean"), and a tap on
 * a theme opens its preview.
 */
@RunWith(RobolectricTestRunner::class)
class KeyboardThemesTabTest {

    @Test
    fun themesTabShowsTheDownloadedThemes() {
        val app = RuntimeEnvironment.getApplication()
        laterRunWithKeyboardChosen()

        CmsStandInServer().start().use { cms ->
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            ShadowChoreographer.setPaused(true)
            Robolectric.buildActivity(MainActivity::class.java, launch).setup().use { controller ->
                val activity = controller.get()
                var names = emptyList<String>()
                awaitUntil {
                    val tab = findTab(activity.supportFragmentManager.fragments)
                    names = tab?.previewsAdapter?.currentList.orEmpty()
                        .filterIsInstance<KeyboardThemePreviewItemUi>().filter { !it.isSkeleton }.map { it.name }
                    names.isNotEmpty()
                }
                println("themes shown: $names; asked of the CMS: ${cms.requests}")
                assertTrue("the themes tab shows the theme ocean: $names", "ocean" in names)

                // Tapping the theme's card opens its preview (the app's openKeyboardDetailsPreview with the theme's ids):
                // the card as the tab's adapter builds and binds it.
                val tab = findTab(activity.supportFragmentManager.fragments)!!
                val adapter = tab.previewsAdapter
                val item = adapter.currentList.indexOfFirst { it is KeyboardThemePreviewItemUi && it.name == "ocean" }
                val holder = adapter.createViewHolder(tab.binding.keyboardThemesList, adapter.getItemViewType(item))
                adapter.bindViewHolder(holder, item)
                holder.itemView.performClick()
                awaitUntil(settle = false) { activity.navController.currentDestination?.id == R.id.keyboardDetailsPreviewBottomSheetDialog }
                assertEquals(R.id.keyboardDetailsPreviewBottomSheetDialog, activity.navController.currentDestination?.id)
            }
        }
    }

    private fun findTab(fragments: List<Fragment>): KeyboardThemesTabFragment? {
        for (fragment in fragments) {
            if (fragment is KeyboardThemesTabFragment) return fragment
            findTab(fragment.childFragmentManager.fragments)?.let { return it }
        }
        return null
    }
}
