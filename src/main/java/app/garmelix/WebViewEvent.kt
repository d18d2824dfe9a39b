/*
 * Events a web view can report: page start and finish with a string value, several error and auth
 * cases, and page callbacks carrying a Uri.
 */
package app.garmelix

import android.net.Uri

sealed interface WebViewEvent {

    data class OnPageStarted(val value: String) : WebViewEvent

    data class OnPageFinished(val value: String) : WebViewEvent

    data object OnReceivedError : WebViewEvent

    data object OnReceivedHttpAuthRequest : WebViewEvent

    data class OnPageCallback(val uri: Uri) : WebViewEvent

    data object OnLoadError : WebViewEvent
}
