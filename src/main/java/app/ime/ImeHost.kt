/*
 * Declares the host side of the input method. It exposes the state flows, input connection, editor
 * info, scale, height, container views and popups that keyboard code reads. It also receives the
 * start, restart, finish, show, hide and destroy calls. Because it extends the key action
 * listener, a host also takes key actions.
 */
package app.ime

import android.content.Context
import android.content.res.Configuration
import android.inputmethodservice.InputMethodService
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import analytics.interactor.AnalyticsTracker
import app.decoration.contract.ItemProcessor
import app.gesture.GlideTypingManager
import app.gesture.LabelTextBinder
import app.keyboard.compose.TextSelection
import app.keyboard.popup.InterceptFrameLayout
import app.keyboard.presentation.ImeOptionFlags
import app.keyboard.session.KeyboardSessionController
import app.keyboard.text.TextInputManagerImpl
import app.keyboard.text2.KeyboardActionListener
import app.media.presentation.MediaInputManagerImpl
import app.haptic.HapticController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface ImeHost : KeyboardActionListener {
    fun onConfigurationChanged(newConfig: Configuration)
    /**
     * Both this and getMutableStateFlow expose writable flows of untyped values, so callers must
     * know what type each one holds.
     */
    fun getUiState(): MutableStateFlow<Any?>
    fun getMutableStateFlow(): MutableStateFlow<Any?>
    fun getImeState(): ImeSessionState
    fun getCurrentInputConnection(): InputConnection?
    fun getPopupManager(): TextInputManagerImpl
    /**
     * The returned object is the haptic controller.
     */
    fun getLayoutFactory(): HapticController
    fun getGestureHandler(): GlideTypingManager
    fun getImeOptions(): ImeOptionFlags
    fun getInputContext(): ImeInputContext
    /**
     * Can be null, whereas getKeyboardHeight returns a non-null Float.
     */
    fun getScale(): Float?
    fun getSessionController(): KeyboardSessionController
    fun getContext(): Context
    fun getAnalyticsTracker(): AnalyticsTracker
    fun getKeyboardHeight(): Float
    /**
     * Takes the platform insets object, whose touchable region and inset fields decide which part
     * of the window receives touches. The argument may be null.
     */
    fun updateTouchableRegion(insets: InputMethodService.Insets?)
    fun isInputStarted(): Boolean
    fun setScale(scale: Float)
    fun onFinish()
    fun getCurrentEditorInfo(): EditorInfo?
    fun restartInput(info: EditorInfo?, restarting: Boolean)
    fun startInput(info: EditorInfo?)
    fun onCreate()
    fun clearState()
    fun onDestroy()
    fun setContainer(container: View?)
    fun getPreferences(): ItemProcessor
    fun refreshKeyboard()
    fun dismissPopups()
    fun setKeyboardListener(listener: LabelTextBinder)
    fun onKeyboardVisibilityChanged(isVisible: Boolean)
    fun setTheme(themeResId: Int)
    fun startInputView(info: EditorInfo?, restarting: Boolean)
    fun reset()
    fun onSelectionUpdated(oldSelection: TextSelection, newSelection: TextSelection, composingRegion: TextSelection)
    fun getRootView(): View
    fun getKeyboardState(): MediaInputManagerImpl
    fun setKeyboardScale(scale: Float)
    fun getStateFlowScope(): StateFlow<Any?>
    fun getHeightOverride(): Float?
    fun findContainer(view: View): ViewGroup?
    fun getCandidates(): InterceptFrameLayout?
    fun onFinishInputView2(finishingInput: Boolean)
    fun onWindowHidden2()
    fun onWindowShown2()
    fun setInputView(view: View?)
}
