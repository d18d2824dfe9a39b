/*
 * Draws a text keyboard through one KeyboardRenderer, whose typeface and icon provider the setters
 * below swap out. Attaching to a window starts a collection on the IME service's lifecycle scope,
 * and detaching cancels it. Inflation subscribes to theme updates.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard

import app.keyboard.compose.locator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.AttributeSet

import app.keyboard.compose.ComponentLocator

import app.keyboard.text2.Key
import app.keyboard.text2.KeyboardRenderer
import app.keyboard.text2.TextKeyView

import app.keyboard.presentation.DrawableProvider

import app.keyboard.view.TextKeyboardView

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import tabs.ExtendTab

import view.collectState

/**
 * Text keyboard view that draws its keys with a configurable typeface and
 * redraws them on every state update while the sticker fonts tab is active.
 */
class StickerTextKeyboardView(context: Context, attrs: AttributeSet?) :
    TextKeyboardView(context, attrs) {
    val renderer = KeyboardRenderer().apply {
        typeface = Typeface.DEFAULT
    }
    override fun draw(canvas: Canvas, key: Key, renderView: TextKeyView) {
        renderer.draw(canvas, key, renderView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The job is kept so onDetachedFromWindow can cancel it; otherwise the service-scoped
        // collection would outlive the view.
        keyboardStateCollectJob = ComponentLocator.imeService(this).lifecycleScope.launch {
            // Emissions for any other active tab are dropped before collect.
            this@StickerTextKeyboardView.locator.imeStateFlow
                .map { it.activeTab }
                .filter { it == ExtendTab.STICKER_FONTS }
                .collect {
                    invalidateKeyboard()
                }
        }
    }

    override fun onDetachedFromWindow() {
        keyboardStateCollectJob?.cancel()
        // Cleared after cancelling so the next attach starts a fresh job.
        keyboardStateCollectJob = null
        super.onDetachedFromWindow()
    }

    /**
     * Super is not called, so the icon set reaches only the renderer.
     */
    override fun setIconSet(value: DrawableProvider) {
        renderer.drawableProvider = value
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        themeManager.themeFlow.collectState(this) { onThemeUpdated(it) }
    }

    /**
     * Nothing here invalidates, so the new typeface shows on the next redraw.
     */
    fun setTextTypeface(typeface: Typeface) {
        renderer.typeface = typeface
    }
}
