/*
 * Implements every Window.Callback method, including dispatchTouchEvent, with no side effect and
 * no state. Each method returns false or null where it returns a value, and does nothing
 * otherwise. An instance can therefore stand wherever a Window.Callback is required and report
 * that nothing was handled.
 */
package app.window

import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent

/**
 * Ignores every call, returning false or null.
 */
internal class NoOpWindowCallback : Window.Callback {
  /**
   * False reports the event as not consumed, so it can fall through to other handlers.
   */
  override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean {
    return false
  }

  override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
    return false
  }

  override fun dispatchKeyShortcutEvent(event: KeyEvent?): Boolean {
    return false
  }

  override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean {
    return false
  }

  /**
   * Unlike ForwardingWindowCallback, this class also defines touch dispatch, and it never consumes
   * the event.
   */
  override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
    return false
  }

  override fun dispatchTrackballEvent(event: MotionEvent?): Boolean {
    return false
  }

  override fun onActionModeFinished(mode: ActionMode?) {
  }

  override fun onActionModeStarted(mode: ActionMode?) {
  }

  override fun onAttachedToWindow() {
  }

  override fun onContentChanged() {
  }

  /**
   * Returning false here keeps the panel from being displayed.
   */
  override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
    return false
  }

  /**
   * Null supplies no custom panel view.
   */
  override fun onCreatePanelView(featureId: Int): View? {
    return null
  }

  override fun onDetachedFromWindow() {
  }

  override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
    return false
  }

  override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
    return false
  }

  override fun onPanelClosed(featureId: Int, menu: Menu) {
  }

  /**
   * False from the prepare step also keeps the panel hidden.
   */
  override fun onPreparePanel(featureId: Int, view: View?, menu: Menu): Boolean {
    return false
  }

  override fun onSearchRequested(): Boolean {
    return false
  }

  override fun onWindowAttributesChanged(params: WindowManager.LayoutParams?) {
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
  }

  /**
   * Both starting-action-mode overloads return null, so no ActionMode is supplied from this
   * callback.
   */
  override fun onWindowStartingActionMode(callback: ActionMode.Callback?): ActionMode? {
    return null
  }

  override fun onSearchRequested(event: SearchEvent?): Boolean {
    return false
  }

  override fun onWindowStartingActionMode(
    callback: ActionMode.Callback?,
    type: Int
  ): ActionMode? {
    return null
  }
}
