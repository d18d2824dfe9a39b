/*
 * Shows a web page inside a fragment. setupViews wires the toolbar back action, sets the title
 * from the navigation arguments and configures the WebView with JavaScript, zoom and no cache. It
 * keeps link navigation inside the same view and sends the page's file-chooser requests to an
 * activity-result launcher. The chooser's callback is stored on the fragment, and the fragment is
 * what the result handler receives. createBinding must succeed before setupViews runs, and it
 * throws a named error when a required child view is missing.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.web_view

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.viewbinding.ViewBindings
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.WebViewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.category_items.BackClickListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.applyWindowInsets

class WebViewFragment : BaseFragment() {

    companion object {
        const val defaultRequestCode = 0
    }

    /**
     * Holds the page's pending file-chooser callback between onShowFileChooser and the activity
     * result; it stays null until the page first opens a chooser.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    val navArgs: WebViewFragmentArgs by navArgs()

    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * constructed, before it starts, as the Activity Result API requires.
     */
    val fileChooserLauncher = registerForActivityResult(StartActivityForResult(), CameraResultHandler(this))

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupViews() {
        super.setupViews()
        (binding as WebViewBinding?)?.toolbar?.setNavigationOnClickListener(BackClickListener(this))
        (binding as WebViewBinding?)?.toolbarTitleWebView?.text = getString(navArgs.titleRes)
        (binding as WebViewBinding?)?.webView?.apply {
            webViewClient = UrlOverrideClient()
            settings.apply {
                loadWithOverviewMode = true
                javaScriptEnabled = true
                displayZoomControls = true
                setSupportZoom(true)
                // Every load goes to the network instead of to the HTTP cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: WebChromeClient.FileChooserParams
                ): Boolean {
                    // Stored before launching so the callback is already in place when the
                    // activity result comes back.
                    this@WebViewFragment.filePathCallback = filePathCallback
                    fileChooserLauncher.launch(fileChooserParams.createIntent())
                    // Returning true tells the WebView that the app takes over the callback and
                    // will answer it later.
                    return true
                }
            }
            // Loaded last so the first request already uses the client, settings and chrome client
            // set above.
            loadUrl(navArgs.url)
        }
    }

    /**
     * Looks up the toolbar, title and web view in that order, so the first missing one is named;
     * with the toolbar present but no title, the error names toolbar_title_web_view.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_web_view, container, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var missingId = R.id.toolbar
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
        if (toolbar != null) {
            missingId = R.id.toolbar_title_web_view
            val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.toolbar_title_web_view)
            if (titleView != null) {
                missingId = R.id.web_view
                val webView = ViewBindings.findChildViewById<WebView>(view, R.id.web_view)
                if (webView != null) {
                    // The layout root must be a ConstraintLayout, otherwise this cast throws.
                    return WebViewBinding(view as ConstraintLayout, toolbar, titleView, webView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyWindowInsets()
    }

    /**
     * Loads every requested URL back into the same WebView and returns true, so links never leave
     * the fragment for another app.
     */
    class UrlOverrideClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            view?.loadUrl(request?.url.toString())
            return true
        }
    }
}
