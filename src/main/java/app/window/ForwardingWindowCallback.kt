/*
 * Wraps a Window.Callback and hands each call to delegate with its arguments unchanged, returning
 * the delegate's result as-is. Nothing is stored or altered on the way, so this layer adds no
 * behaviour. The class is abstract and leaves dispatchTouchEvent unimplemented, so a subclass must
 * supply it. Only touch events can be changed without redefining the other methods.
 */
package app.window

import android.annotation.SuppressLint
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
 * Delegates calls to [delegate]; subclasses implement dispatchTouchEvent.
 */
internal abstract class ForwardingWindowCallback(
  val delegate: Window.Callback
) : Window.Callback {
  /**
   * The delegate alone decides whether the event is consumed, because its boolean is returned
   * directly.
   */
  override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean {
    return delegate.dispatchGenericMotionEvent(event)
  }

  /**
   * Key events are not filtered or translated here, so the delegate sees the same KeyEvent,
   * including null.
   */
  override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
    return delegate.dispatchKeyEvent(event)
  }

  override fun dispatchKeyShortcutEvent(event: KeyEvent?): Boolean {
    return delegate.dispatchKeyShortcutEvent(event)
  }

  override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean {
    return delegate.dispatchPopulateAccessibilityEvent(event)
  }

  override fun dispatchTrackballEvent(event: MotionEvent?): Boolean {
    return delegate.dispatchTrackballEvent(event)
  }

  override fun onActionModeFinished(mode: ActionMode?) {
    delegate.onActionModeFinished(mode)
  }

  override fun onActionModeStarted(mode: ActionMode?) {
    delegate.onActionModeStarted(mode)
  }

  override fun onAttachedToWindow() {
    delegate.onAttachedToWindow()
  }

  override fun onContentChanged() {
    delegate.onContentChanged()
  }

  /**
   * The delegate's answer decides whether the panel menu is created, since it is returned
   * unchanged.
   */
  override fun onCreatePanelMenu(
    featureId: Int,
    menu: Menu
  ): Boolean {
    return delegate.onCreatePanelMenu(featureId, menu)
  }

  override fun onCreatePanelView(featureId: Int): View? {
    return delegate.onCreatePanelView(featureId)
  }

  override fun onDetachedFromWindow() {
    delegate.onDetachedFromWindow()
  }

  override fun onMenuItemSelected(
    featureId: Int,
    item: MenuItem
  ): Boolean {
    return delegate.onMenuItemSelected(featureId, item)
  }

  override fun onMenuOpened(
    featureId: Int,
    menu: Menu
  ): Boolean {
    return delegate.onMenuOpened(featureId, menu)
  }

  override fun onPanelClosed(
    featureId: Int,
    menu: Menu
  ) {
    delegate.onPanelClosed(featureId, menu)
  }

  /**
   * A null view is passed through as-is rather than being replaced.
   */
  override fun onPreparePanel(
    featureId: Int,
    view: View?,
    menu: Menu
  ): Boolean {
    return delegate.onPreparePanel(featureId, view, menu)
  }

  override fun onSearchRequested(): Boolean {
    return delegate.onSearchRequested()
  }

  override fun onWindowAttributesChanged(params: WindowManager.LayoutParams?) {
    delegate.onWindowAttributesChanged(params)
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    delegate.onWindowFocusChanged(hasFocus)
  }

  /**
   * A null ActionMode from the delegate reaches the caller as null.
   */
  override fun onWindowStartingActionMode(callback: ActionMode.Callback?): ActionMode? {
    return delegate.onWindowStartingActionMode(callback)
  }

  /**
   * The lint NewApi check is suppressed for this overload, so no API-level guard wraps the
   * delegate call.
   */
  @SuppressLint("NewApi")
  override fun onSearchRequested(event: SearchEvent?): Boolean {
    return delegate.onSearchRequested(event)
  }

  /**
   * As with the SearchEvent overload, NewApi is suppressed and the type value reaches the delegate
   * unchecked.
   */
  @SuppressLint("NewApi")
  override fun onWindowStartingActionMode(
    callback: ActionMode.Callback?,
    type: Int
  ): ActionMode? {
    return delegate.onWindowStartingActionMode(callback, type)
  }
}
