package app.window

import android.view.View
import viewattach.PluginBucket

/** Notifies the controller of an attached view, or of the view's window when detached. */
internal class AttachRunnable(
  private val attached: Boolean,
  private val controller: WindowAttachController,
  private val view: View
) : Runnable {
  override fun run() {
    if (attached) {
      controller.onViewAttached(view)
    } else {
      // A detached view with no window found is ignored.
      PluginBucket.findWindow(view)
          ?.let { controller.onWindowAttached(it) }
    }
  }
}
