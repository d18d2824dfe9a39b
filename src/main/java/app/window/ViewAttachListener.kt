package app.window

import android.view.View
import viewattach.AttachListener

/**
 * Forwards attach state changes of a view to [controller].
 */
internal class ViewAttachListener(private val controller: WindowAttachController) : AttachListener {

  /**
   * Each change posts its own runnable, and these run in post order.
   */
  override fun onAttachChanged(view: View, attached: Boolean) {
    // Handled later on the controller's handler.
    controller.handler.post(AttachRunnable(attached, controller, view))
  }
}
