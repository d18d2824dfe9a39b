package view

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * Collects this flow into [collector], observing within the View's lifecycle.
 *
 * - Starts collection right away when the view is already laid out and not pending another
 *   layout, otherwise on the view's next layout change.
 * - Cancels the collection when the view is detached from the window.
 *
 * Exceptions thrown during collection are logged.
 *
 * @param view The [View] to tie the collection to.
 * @param collector The [FlowCollector] that will receive the flow's values.
 */
fun <T> Flow<T>.collectState(view: View, collector: FlowCollector<T>) {
  val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      AppLogger.e(exception)
    }
  }

  // SupervisorJob keeps one failed child from cancelling the scope. Main.immediate skips
  // redispatch when already on the main thread.
  val context = SupervisorJob() + Dispatchers.Main.immediate + handler
  val scope = CoroutineScope(context)
  var job: Job? = null

  // Collection starts now only if a finished layout is not about to be redone.
  if (view.isLaidOut && !view.isLayoutRequested) {
    // View is already laid out — start immediately.
    job?.cancel()
    job = scope.launch { collect(collector) }
  } else {
    // Wait for the next layout pass.
    view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
      override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
      ) {
        // Removed on the first layout change, so later layouts do not restart collection.
        v.removeOnLayoutChangeListener(this)
        job?.cancel()
        job = scope.launch { collect(collector) }
      }
    })
  }

  // Cancel when detached; a view not attached yet (as in onFinishInflate) is cancelled at its
  // first detach.
  view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}
    override fun onViewDetachedFromWindow(v: View) {
      // Fires once, so a later reattach does not restart collection.
      view.removeOnAttachStateChangeListener(this)
      context.cancel()
    }
  })
}
