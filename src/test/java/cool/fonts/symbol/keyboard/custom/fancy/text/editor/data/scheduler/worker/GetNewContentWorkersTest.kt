/*
 * Exercises two content paths against CmsStandInServer. The first test points the CMS base-URL
 * system property at a server, enqueues both workers through the app's WorkManager and polls until
 * each finishes. It then decodes what landed in the "app_data_store" preferences with Gson. The
 * second test seeds the font store with a downloaded font the server doesn't list, switches the
 * default locale to German and launches MainActivity. It waits until a font, a keyword and the
 * categories appear before checking them. The server and the base-URL property are undone after
 * each test; the locale is restored in a finally block.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.scheduler.worker

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.keyboard.layout.KeyboardScript
import app.keyboard.model.TrueTypeFont
import app.loader.FontBundleRepository
import app.loader.FontCatalogSource
import app.loader.FontRepository
import app.net.ServerEndpoints
import cms.standin.CmsStandInServer
import com.google.gson.Gson
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.NewContentLocalDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.newstories.NewStoryDTO
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.newtheme.NewThemeDTO
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.idleMainLooper
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.laterRunWithKeyboardChosen
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import java.io.File
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import settings.ui.ManagedSettingProperty

/**
 * The new-stories and new-themes workers, run by the app's WorkManager (its configuration and
 * worker factory), fetch the content server's lists (the CMS stand-in) and keep them where the app stores them;
 * the app's start stores the server's fonts and keywords with their files (a stored font it no longer lists leaves),
 * and its theme categories under the names of the device's language.
 */
@RunWith(RobolectricTestRunner::class)
class GetNewContentWorkersTest {

    /**
     * JUnit builds a new instance per test, so each test gets its own server; the first test reads
     * its address from baseUrl.
     */
    private val cms = CmsStandInServer(port = 0).start()

    @After fun stop() {
        cms.close()
        // Clearing the property keeps later tests from pointing at this closed server.
        System.clearProperty(ServerEndpoints.CMS_BASE_URL_PROPERTY)
    }

    @Test
    fun workersStoreTheServersNewStoriesAndThemes() {
        System.setProperty(ServerEndpoints.CMS_BASE_URL_PROPERTY, cms.baseUrl)
        val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        val stories = OneTimeWorkRequest.from(GetNewStoryWorker::class.java)
        val themes = OneTimeWorkRequest.from(GetNewThemeWorker::class.java)
        // One enqueue of a list: the two requests are independent, not chained, so either may
        // finish first.
        workManager.enqueue(listOf(stories, themes))

        // Blocks on the WorkInfo future; the result is null when WorkManager has no such request
        // id, which the loop treats as unfinished.
        fun state(request: OneTimeWorkRequest) = workManager.getWorkInfoById(request.id).get()?.state
        val deadline = System.currentTimeMillis() + 20_000
        // Loops until both are finished (succeeded, failed or cancelled) or 20 s pass; a timeout
        // shows up as a non-finished state in the assertion, with the server's requests in the
        // failure message.
        while ((state(stories)?.isFinished != true || state(themes)?.isFinished != true) && System.currentTimeMillis() < deadline) {
            idleMainLooper()
            Thread.sleep(100)
        }
        assertEquals("asked of the CMS: ${cms.requests}", WorkInfo.State.SUCCEEDED, state(stories))
        assertEquals(WorkInfo.State.SUCCEEDED, state(themes))

        // The preferences store is looked up by its Koin name, the one whose keys the assertions
        // read.
        val store = GlobalContext.get().get<DataStore<Preferences>>(named("app_data_store"))
        val saved = runBlocking { store.data.first() }
        val gson = Gson()
        // List equality, so the stored order must match as well as the ids.
        assertEquals(listOf("neon_frame", "polaroid"),
            gson.fromJson(saved[NewContentLocalDataSource.STORIES_KEY], Array<NewStoryDTO>::class.java).map { it.storyId })
        assertEquals(listOf(NewThemeDTO("new_neon_city", "popular", "neon_city"), NewThemeDTO("new_pink_dream", "popular", "pink_dream")),
            gson.fromJson(saved[NewContentLocalDataSource.THEMES_KEY], Array<NewThemeDTO>::class.java).toList())
    }

    @Test
    fun appStartStoresTheServersFontsKeywordsAndTranslatedNames() {
        val app = RuntimeEnvironment.getApplication()
        val locale = Locale.getDefault()
        // Set before the launch so category names come out in German, hence the expected
        // "Beliebt".
        Locale.setDefault(Locale.GERMAN)
        laterRunWithKeyboardChosen()
        // An earlier run's fonts: the bundled ones and a downloaded one that the server no longer lists.
        val stored = GlobalContext.get().get<FontBundleRepository>()
        // A real file copied from a bundled font, so the seeded entry's path points at an existing
        // file.
        val retiredFile = File(app.filesDir, "Retired.ttf").apply { writeBytes(app.assets.open("fonts/Alex.ttf").readBytes()) }
        // clearAll empties the store first, so "Alex" being present afterwards shows that the
        // app's start puts the bundled fonts back.
        runBlocking { stored.clearAll(); stored.addFonts(arrayListOf(TrueTypeFont("retired", "Script", "Script", "Retired.ttf",
            retiredFile.path, "https://cms.example/Retired.ttf", false, ManagedSettingProperty(), KeyboardScript.LTN))) }
        try {
            CmsStandInServer().start().use { server ->
                ShadowChoreographer.setPaused(true)
                val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
                Robolectric.buildActivity(MainActivity::class.java, launch).setup().use {
                    val koin = GlobalContext.get()
                    // Each helper queries afresh, so the wait sees items as the start's background
                    // work stores them.
                    fun font() = runBlocking { koin.get<FontBundleRepository>().getFonts().getOrThrow() }.find { it.id == "dancing_script" }
                    fun keyword() = runBlocking { koin.get<FontRepository>().readItems() }.find { it.id == "hello" }
                    fun categories() = runBlocking { koin.get<FontCatalogSource>().getAllFamilies().first() }.map { it.localizedName }
                    // Holds only once all three are present; awaitUntil fails after 60 s of real
                    // time.
                    awaitUntil { font() != null && keyword() != null && categories().isNotEmpty() }
                    println("asked of the CMS: ${server.requests}")
                    assertEquals("Script", font()!!.categoryName)
                    assertTrue("the font file is stored", File(font()!!.filePath).isFile)
                    val ids = runBlocking { koin.get<FontBundleRepository>().getFonts().getOrThrow() }.map { it.id }
                    assertTrue("the unlisted font leaves the store, the bundled ones stay: $ids", "retired" !in ids && "Alex" in ids)
                    assertEquals("Say hello in style", keyword()!!.promoText)
                    assertTrue("the keyword's animation is stored", File(keyword()!!.animationFilePath).isFile)
                    assertEquals(listOf("Beliebt"), categories())
                }
            }
        } finally {
            // Restored even when an assertion fails, so later tests don't run under German.
            Locale.setDefault(locale)
        }
    }
}
