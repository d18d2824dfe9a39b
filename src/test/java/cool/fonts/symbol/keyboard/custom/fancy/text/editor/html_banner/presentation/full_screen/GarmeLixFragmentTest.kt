package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.state.SessionManager
import billing2.PremiumStatus
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.idleMainLooper
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.startAndShow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The premium banner of a first run (the html onboarding banner in the GarmeLix screen): its links are
 * what the page's script would follow, handed to the WebView's client as the web engine does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GarmeLixFragmentTest {

    @Test
    fun buyLinkFindsNoStoreAndCloseLinkGoesOnToTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        startAndShow(File.createTempFile("banner", ".png").path) { activity, destination ->
            assertEquals(R.id.garmeLixFragment, destination?.id)
            val page = activity.findViewById<WebView>(R.id.webView)
            val client = shadowOf(page).webViewClient
            val premium = GlobalContext.get().get<SessionManager>()

            // The page's buy link: the app takes it and starts the purchase of that product; with no Play
            // store the purchase does not complete, the banner says so and stays, and the user stays free.
            assertTrue(client.shouldOverrideUrlLoading(page, link(buyLinkOf("onboarding"))))
            waitFor { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(app.getString(R.string.error_something_went_wrong), ShadowToast.getTextOfLatestToast())
            assertEquals(R.id.garmeLixFragment, activity.navController.currentDestination?.id)
            assertEquals(PremiumStatus.NOT_PREMIUM, premium.getSubscriptionState().value)

            // The close link: the onboarding banner ends and the app goes on to its main screen.
            assertTrue(client.shouldOverrideUrlLoading(page, link("http://callback.io/close")))
            waitFor { activity.navController.currentDestination?.id != R.id.garmeLixFragment }
            println("after close: " + activity.navController.currentDestination)
            assertEquals(R.id.nav_graph_main, activity.navController.currentDestination?.parent?.id)
        }
    }

    /** The buy link the bundled banner page carries (assets/<banner>/index.html). */
    private fun buyLinkOf(banner: String): String {
        val html = RuntimeEnvironment.getApplication().assets.open("$banner/index.html").bufferedReader().readText()
        return Regex("id=\"buy\" href=\"([^\"]+)\"").find(html)!!.groupValues[1]
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 50) {
            idleMainLooper()
            if (done()) return
            Thread.sleep(100)
        }
    }

    /** A tap on a link of the page (the request the web engine hands to shouldOverrideUrlLoading). */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
