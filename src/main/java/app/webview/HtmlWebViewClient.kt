/*
 * Watches each page load in a WebView, reports its start, finish, failures and HTTP auth prompts
 * to a listener, and serves intercepted requests through an asset loader. Listener events are
 * emitted from coroutines launched in the lifecycle scope, so the WebView callbacks themselves
 * never suspend. The hasError flag and the timeoutJob timer are shared across callbacks: a page
 * start arms the timer, and finishing, an error or an auth request cancels it.
 */
package app.webview

import android.graphics.Bitmap
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LifecycleCoroutineScope
import app.web.AssetLoader
import webview.event.WebViewEventSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

class HtmlWebViewClient(
    val scope: LifecycleCoroutineScope,
    val listener: WebViewEventSource,
    val assetLoader: AssetLoader
) : WebViewClient() {
    /**
     * Set by HTTP errors, non-favicon load errors and an expired timeout; while true,
     * onPageFinished emits no callback event.
     */
    var hasError = false
    /**
     * Null or inactive means no timer is running, which lets the next onPageStarted arm a fresh
     * one.
     */
    var timeoutJob: Job? = null

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        AppLogger.log("onPageFinished")

        // Cancelling here stops an armed timer from later flagging an error and emitting the
        // completion event for a page that did finish.
        timeoutJob?.cancel()
        timeoutJob = null

        if (!hasError) {
            scope.launch {
                listener.emitCallbackEvent(url ?: "")
            }
        }
    }

    override fun onPageStarted(view: WebView, url: String?, bitmap: Bitmap?) {
        super.onPageStarted(view, url, bitmap)
        AppLogger.log("onPageStarted")

        // An already running timer is left alone, so further page starts during one load neither
        // restart the five seconds nor clear an error it recorded.
        if (timeoutJob == null || !timeoutJob!!.isActive) {
            AppLogger.log("timeout started")
            hasError = false
            timeoutJob = waitErrorTimeout()
        }

        scope.launch {
            listener.emitUrlEvent(url ?: "")
        }
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        // Whatever the loader returns is handed straight to the WebView; under WebViewClient
        // rules, null lets the WebView fetch the resource itself.
        return assetLoader.load(request.url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url

        // True tells the WebView the listener took over this navigation, so it does not load it.
        if (listener.handleUrl(uri)) {
            return true
        }

        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        super.onReceivedHttpError(view, request, errorResponse)
        val errorMessage = "URL: ${request.url} statusCode: ${errorResponse.statusCode} reasonPhrase: ${errorResponse.reasonPhrase}"
        AppLogger.log(errorMessage)
        hasError = true
        timeoutJob?.cancel()
        timeoutJob = null
        scope.launch {
            listener.emitNavigationEvent()
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        val errorMessage = "URL: ${request?.url} Error code: ${error?.errorCode} Description: ${error?.description}"
        AppLogger.log(errorMessage)
        super.onReceivedError(view, request, error)
        // A failed favicon request does not count as a page error.
        val url = request?.url?.path
        if (url != null && url.endsWith("favicon.ico")) {
            return
        }
        hasError = true
        timeoutJob?.cancel()
        timeoutJob = null
        scope.launch {
            listener.emitDismissEvent()
        }
    }

    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm)

        hasError = false
        timeoutJob?.cancel()
        timeoutJob = null
        scope.launch {
            listener.emitNavigationEvent()
        }
    }

    // Marks the page as failed if loading has not finished within five seconds.
    private fun waitErrorTimeout(): Job = scope.launch {
        withContext(Dispatchers.IO) {
            delay(5_000L)
        }

        // Skips the error path if the job was cancelled once the delay had already finished.
        if (isActive) {
            hasError = true
            listener.emitCompletionEvent()
        }
    }

    companion object
}
