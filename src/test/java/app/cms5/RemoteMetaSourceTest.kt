/*
 * Starts a local CmsStandInServer that serves files from a temporary folder and points the app's
 * CMS base URL at it through a system property. It then checks that the theme categories are read
 * from the structure and content paths that the served meta names, and that the server's request
 * log holds one meta request. The server and the property are cleared after each test.
 */
package app.cms5

import app.content3.CmsRemoteDataSource
import app.net.ServerEndpoints
import cms.standin.CmsStandInServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The CMS meta the app fetches (Retrofit's MetaApi through CmsApiHolder) replaces the bundled res/raw/meta:
 * the content the app then lists comes from the paths the served meta names, and the meta is fetched once.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteMetaSourceTest {

    /**
     * A fresh directory for each run, removed after the test, so files from one run never reach
     * the next.
     */
    @get:Rule val folder = TemporaryFolder()
    private var server: CmsStandInServer? = null

    /**
     * Runs even when the test fails; the property is JVM-wide, so clearing it keeps later tests
     * from using this closed server's address.
     */
    @After fun stop() {
        server?.close()
        System.clearProperty(ServerEndpoints.CMS_BASE_URL_PROPERTY)
    }

    @Test
    fun fetchedMetaDecidesWhereTheContentIsReadFrom() {
        val data = folder.newFolder("data")
        // Kept in the field so that stop() can close it.
        val cms = CmsStandInServer(data, 0).start().also { server = it }
        // Set before the first fetch below, so the meta request goes to this server.
        System.setProperty(ServerEndpoints.CMS_BASE_URL_PROPERTY, cms.baseUrl)
        // The meta names structure-v2 for the category lists and content-v2 as the appContent root
        // for item files.
        File(data, "cms-app-api/v2/meta").apply { parentFile!!.mkdirs() }.writeText(
            """{"url":"${cms.baseUrl}","structurePath":"structure-v2","contentPaths":{"appContent":"content-v2"}}""")
        File(data, "structure-v2/Themes.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"content":[{"name":"Fresh","systemName":"fresh","items":[{"id":"aurora","preview":"p.png","name":"Aurora"}]}]}""")

        val content = GlobalContext.get().get<CmsRemoteDataSource>()
        val categories = runBlocking { content.fetchThemeCategories() }.getOrThrow()
        // A second fetch whose result is dropped: its requests show whether the meta is asked for
        // again.
        runBlocking { content.fetchThemeCategories() }.getOrThrow()

        assertEquals(listOf("fresh"), categories.map { it.data.id })
        // The preview URL is built as baseUrl + "content-v2" + "/Themes/aurora/" + "p.png", from
        // the meta's content path, the category file and the item's id and preview.
        assertEquals(listOf("${cms.baseUrl}content-v2/Themes/aurora/p.png"), categories.flatMap { it.themes }.map { it.previewUrl })
        // One meta request followed by two structure requests: the structure is read on each
        // fetch, the meta only on the first.
        assertEquals(listOf("cms-app-api/v2/meta", "structure-v2/Themes.json", "structure-v2/Themes.json"), cms.requests.toList())
    }
}
