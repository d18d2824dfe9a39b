/*
 * Keyboard view that draws every key through its own renderer and reacts to IME state while
 * attached to a window. The collector runs in the IME service's lifecycle scope and invalidates
 * the keyboard for each emitted state whose active tab is FONTS, not only when the tab changes.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard

import app.keyboard.compose.locator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import app.keyboard.compose.ComponentLocator
import app.keyboard.view.TextKeyboardView
import app.keyboard.text2.Key
import app.keyboard.text2.TextKeyRenderer as KeyRenderer
import app.keyboard.text2.TextKeyView
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import logging.AppLogger
import app.keyboard.presentation.DrawableProvider
import tabs.ExtendTab as ExtendTabVariant
import view.collectState

/**
 * Keyboard view for Unicode fonts; redraws itself whenever the FONTS tab becomes active.
 */
class UnicodeTextKeyboardView(context: Context, attrs: AttributeSet?) : TextKeyboardView(context, attrs) {

    private val keyRenderer = KeyRenderer()

    /**
     * Drawing goes through keyRenderer, so the icon set given to setIconSet applies here.
     */
    override fun draw(canvas: Canvas, key: Key, renderView: TextKeyView) {
        keyRenderer.draw(canvas, key, renderView)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // collect на imeStateFlow через компонент
        keyboardStateCollectJob = ComponentLocator.imeService(this).lifecycleScope.launch {
            // The job is launched in the service's scope, not the view's, so it must be stored for
            // onDetachedFromWindow to cancel.
            this@UnicodeTextKeyboardView.locator
                .imeStateFlow
                .map { it.activeTab }
                .filter { it == ExtendTabVariant.FONTS }
                .collect {
                    AppLogger.log("[IMEFlow] collect imeState ExtendTabVariant.FONTS")
                    invalidateKeyboard()
                }
        }
    }

    override fun onDetachedFromWindow() {
        keyboardStateCollectJob?.cancel()
        // Clearing the field lets a later attach start a fresh collector.
        keyboardStateCollectJob = null
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // observe изменения темы, пока view жива
        themeManager.themeFlow.collectState(this) { theme ->
            onThemeUpdated(theme)
        }
    }


    /**
     * The base implementation is not called; icons reach only keyRenderer.
     */
    override fun setIconSet(value: DrawableProvider) {
        keyRenderer.drawableProvider = value
    }
}
