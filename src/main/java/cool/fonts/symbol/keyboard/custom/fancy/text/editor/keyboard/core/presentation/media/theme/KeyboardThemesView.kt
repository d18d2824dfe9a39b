/*
 * Shows keyboard themes in a RecyclerView and drives its own lifecycle from window attachment.
 * Inflation builds the binding from the progress animation and the list. Each attach sets the list
 * adapter, launches collection of the presenter's theme items into it on the lifecycle scope, and
 * passes presenter events to a ThemeEventHandler with the RESUMED state. Detach clears the adapter
 * and cancels those collections, so the next attach starts fresh ones. After inflation, each theme
 * emission recolors the adapter's explore fields and rebinds its first item.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.theme

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView

import app.ui.callbacks.KeyboardThemesAdapter
import app.ui.binding.ThemesBinding
import kotlinx.coroutines.cancelChildren
import logging.AppLogger
import app.keyboard.event.collectEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.theme.setup.ThemeEventHandler
import app.util.observe
import binding.ViewFinder

import com.airbnb.lottie.LottieAnimationView

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.theme.KeyboardThemesPresenter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager

/**
 * Acts as its own lifecycle owner: RESUMED while attached to a window, CREATED after detach.
 */
class KeyboardThemesView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), KoinComponent, LifecycleOwner {

	internal val binding: ThemesBinding

	init {
		LayoutInflater.from(context).inflate(R.layout.view_keyboard_themes, this)
		// Both child views are required; a missing one fails with its resource name.
		val progress = ViewFinder.findChildViewById(R.id.ltaProgress, this) as LottieAnimationView?
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.ltaProgress))
		val list = ViewFinder.findChildViewById(R.id.rvThemes, this) as RecyclerView?
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.rvThemes))
		this.binding = ThemesBinding(this, progress, list)
	}

	/**
	 * Properties below the init block are set after it runs, in declaration order. The registry
	 * starts in INITIALIZED, so the lifecycle stays there until the first attach.
	 */
	private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

	private val keyboardThemesPresenter: KeyboardThemesPresenter by inject()

	private val themeManager: ThemeManager by inject()

	/**
	 * Created once per view and kept across attaches; clicks go straight to the presenter.
	 */
	internal val adapter: KeyboardThemesAdapter = KeyboardThemesAdapter { item ->
		keyboardThemesPresenter.onKeyboardItemClick(item)
	}

	/**
	 * This scope is tied to the registry. The shown code only ever moves the registry to RESUMED
	 * or CREATED, never DESTROYED, so detach cancels the scope's children by hand.
	 */
	private val uiScope: LifecycleCoroutineScope
		get() = lifecycle.coroutineScope

	override val lifecycle: Lifecycle
		get() = this.lifecycleRegistry

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		AppLogger.log("[Global Fonts][IMEFlow][KeyboardThemesView] onAttachedToWindow")
		val resumed = Lifecycle.State.RESUMED
		this.lifecycleRegistry.currentState = resumed
		// Set again on every attach because detach clears it.
		this.binding.themesList.adapter = this.adapter
		// A new collector is launched on each attach. Without the cancelChildren call on detach,
		// repeated attaches would leave several collectors submitting to the same adapter.
		uiScope.launch {
			keyboardThemesPresenter.keyboardThemeItems.collect { items -> adapter.submitList(items) }
		}
		this.keyboardThemesPresenter.collectEvent(this.lifecycleRegistry, resumed, ThemeEventHandler(this, 1))
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		AppLogger.log("[Global Fonts][IMEFlow][KeyboardThemesView] onDetachedFromWindow")
		this.binding.themesList.adapter = null
		// Moving to CREATED lets the lifecycle resume on the next attach; cancelling the scope's
		// children ends the theme item and event collection started on attach.
		this.lifecycleRegistry.currentState = Lifecycle.State.CREATED
		uiScope.coroutineContext.cancelChildren()
	}

	override fun onFinishInflate() {
		super.onFinishInflate()
		// handle runs for each theme the flow emits, beginning once inflation is done.
		this.themeManager.themeFlow.observe(this, FlowCollector<Theme> { theme ->
			handle(theme)
		})
	}

	private suspend fun handle(theme: Theme) {
		val primary = theme.resolve(Theme.Role.PRIMARY).color
		val secondary = theme.resolve(Theme.Role.SECONDARY).color
		// Alpha channel of the primary color.
		val c = Color.valueOf(primary).toArgb() ushr 24
		this.adapter.exploreIconTint = primary
		this.adapter.exploreBackgroundColor = secondary
		// For an opaque primary, c is 255, 0.7 × 255 = 178.5, and the alpha becomes 178. For a
		// primary with alpha 0, the text stays fully transparent.
		this.adapter.exploreTextColor = ColorUtils.setAlphaComponent(primary, (0.7 * c).toInt())
		// Only position 0 is rebound after the three colors change.
		this.adapter.notifyItemChanged(0)
	}
}
