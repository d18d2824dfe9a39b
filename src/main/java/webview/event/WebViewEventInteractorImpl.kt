/*
 * Gathers web view events into one shared flow. Each suspend emit method pushes one kind of
 * WebViewEvent, and handleUrl pushes a callback event only for allowed URLs. Subscribers receive
 * all of them through getEvents.
 */
package webview.event

import android.net.Uri
import app.garmelix.WebViewEvent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import logging.AppLogger

class WebViewEventInteractorImpl : WebViewEventSource {

  private val allowedUrlPrefixes = listOf("callquietly://", "callquietly.io", "callback.io")
  private val scope = MainScope()

  /**
   * There is no replay, and up to six extra events are buffered for slow subscribers. An event
   * emitted while nobody is collecting is dropped.
   */
  private val events = MutableSharedFlow<WebViewEvent>(extraBufferCapacity = 6)
  private val eventFlow = events.asSharedFlow()

  override suspend fun emitUrlEvent(url: String) {
    events.emit(WebViewEvent.OnPageStarted(url))
  }

  override suspend fun emitDismissEvent() {
    events.emit(WebViewEvent.OnReceivedError)
  }

  override fun getEvents(): SharedFlow<WebViewEvent> = eventFlow
  override fun handleUrl(uri: Uri): Boolean {
    AppLogger.log("[Global Fonts]GarmeLix EventInteractor shouldOverrideUrlLoading " + uri + " - " + isAllowedUrl(uri))
    return if (isAllowedUrl(uri)) {
      // handleUrl is not suspending, so it emits from a MainScope coroutine and returns true
      // before the event is delivered.
      scope.launch {
        events.emit(WebViewEvent.OnPageCallback(uri))
      }
      true
    } else false
  }

  override suspend fun emitCallbackEvent(url: String) {
    events.emit(WebViewEvent.OnPageFinished(url))
  }

  override suspend fun emitCompletionEvent() {
    events.emit(WebViewEvent.OnLoadError)
  }

  override suspend fun emitNavigationEvent() {
    events.emit(WebViewEvent.OnReceivedHttpAuthRequest)
  }

  // Matches the scheme first, then the authority, against the allowed entries.
  fun isAllowedUrl(uri: Uri): Boolean {
    val scheme = uri.scheme ?: ""
    val host = uri.authority ?: ""

    return if (allowedUrlPrefixes.any { it.startsWith("$scheme://", false) }) true
    else allowedUrlPrefixes.any { it.equals(host, false) }
  }
}
