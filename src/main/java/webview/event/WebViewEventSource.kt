/*
 * Contract for a web view event hub: emit methods push WebViewEvent values, getEvents exposes
 * them, and handleUrl decides whether a URL is intercepted.
 */
package webview.event

import android.net.Uri
import app.garmelix.WebViewEvent
import kotlinx.coroutines.flow.SharedFlow

interface WebViewEventSource {

  fun getEvents(): SharedFlow<WebViewEvent>
  suspend fun emitUrlEvent(url: String)
  suspend fun emitCallbackEvent(url: String)
  suspend fun emitDismissEvent()
  suspend fun emitCompletionEvent()
  suspend fun emitNavigationEvent()
  fun handleUrl(uri: Uri): Boolean
}
