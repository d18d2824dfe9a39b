package app.window

import windowstate.WindowState

/** Sets [ViewStateHolder.windowState] on the held instance. */
internal class WindowStateSetter(private val target: ViewStateHolder) : (WindowState) -> Unit {
  /**
   * The latest call replaces any earlier state on the holder.
   */
  override fun invoke(state: WindowState) {
    target.windowState = state
  }
}
