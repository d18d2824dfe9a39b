/*
 * A keyboard top bar that shows a horizontal, non-scrolling list of sections next to two fixed
 * tabs, themes and settings. Its colours come from the ThemeManager's themeFlow, which is
 * collected once inflation finishes, and its section list comes from the service's enabled
 * preferences, which are collected in a scope that starts on attach and is cancelled on detach.
 * Selection is exclusive: choosing a list section clears both tabs, and choosing a tab clears the
 * list. The listener is held weakly, and onReady fires at most once per attachment, after the
 * first list arrives.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.smartbar

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.interactor.AnalyticsTracker
import app.ui.click.bindClick as bind
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppValueOpenedFrom
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.ViewSmartbarBinding
import keyboard.service.KeyboardServiceImpl as KeyboardServiceContract
import app.smartbar.SmartbarAdapter
import app.smartbar.SmartbarModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import delegates.weakService
import analytics.events2.KeyboardSettingsTappedEvent
import view.collectState as collect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import animation2.PreferenceEnums
import app.keyboard.compose.ComponentLocator.from as findKeyboardService
import tabs.ExtendTab
import ui.focus.showCenteredToast
import java.lang.ref.WeakReference

/**
 * Smartbar with the section list and the themes and settings tabs.
 */
class SmartbarView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), KoinComponent {

    /**
     * Inflating with attachToParent true adds the layout's children straight into this FrameLayout
     * at construction time.
     */
    internal val binding: ViewSmartbarBinding = ViewSmartbarBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Resolved from Koin on first use. SYNCHRONIZED makes that first lookup safe from any thread.
     */
    private val themeManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ThemeManager>()
    }

    private val themeManager: ThemeManager
        get() = themeManagerLazy.value

    /**
     * NONE mode does no locking, so it relies on the first access, a settings tap, happening on a
     * single thread.
     */
    private val analyticsManagerLazy = lazy(LazyThreadSafetyMode.NONE) {
        get<AnalyticsTracker>()
    }
    private val analyticsManager: AnalyticsTracker
        get() = analyticsManagerLazy.value

    /**
     * Starts out empty, so any taps or onReady calls made before setEventListener reach nobody.
     */
    internal var eventListenerRef: WeakReference<SmartbarListener?> = WeakReference(null)
    /**
     * The SupervisorJob keeps one failing collector from cancelling the scope. Detach cancels only
     * the children, so the same scope is reused when the view is attached again.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * On a list tap the listener hears about it first, and then the local selection is updated.
     */
    private val adapter = SmartbarAdapter {
        eventListenerRef.get()?.onSectionSelected(it.item)
        selectSection(it.item)
    }

    /**
     * The weak delegate avoids a strong hold on the service. The init block assigns it before any
     * lifecycle callback reads it.
     */
    private var service: KeyboardServiceContract by Delegates.weakService()

    init {
        service = findKeyboardService(this)
        // Follows the locale, so in right-to-left locales the bar's layout is mirrored.
        layoutDirection = View.LAYOUT_DIRECTION_LOCALE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        themeManager.themeFlow.collect(this) { theme ->
            AppLogger.log("[IMEFlow] onThemeUpdated")
            val keyboardTheme = theme.keyboardTheme
            // If parsing the accent colour throws IllegalArgumentException, the tint falls back to
            // opaque black.
            val tintColor = try {
                if (keyboardTheme == null) {
                    theme.resolve(Theme.Key.smartbarItemTint).color
                } else {
                    Color.parseColor(keyboardTheme.config.accentColor)
                }
            } catch (e: IllegalArgumentException) {
                Color.parseColor("#000000")
            }

            val panelColor = if (keyboardTheme == null) {
                theme.resolve(Theme.Key.smartbarBackground).color
            } else {
                theme.resolve(Theme.Key.customItemTint).color
            }
            var moreBarUnselectedBg = theme.resolve(Theme.Key.smartbarItemBackground).color
            var moreBarBg = theme.resolve(Theme.Key.smartbarItemSelectedBackground).color
            var moreBarUnselectedTint = theme.resolve(Theme.Key.smartbarItemTint).color
            var fontSelectedColor = theme.resolve(Theme.Key.smartbarItemSelectedTint).color
            if (keyboardTheme != null) {
                moreBarBg = theme.resolve(Theme.Key.customItemSelectedBackground).color
            }

            // Reads the alpha byte of the selected background and halves it. For example, an alpha
            // of 0xFF (255) becomes 127, so custom themes show unselected items as a
            // half-transparent selected colour.
            val unselectedBgAlpha = ((Color.valueOf(moreBarBg).toArgb() shr 24 and 0xff) * 0.5).toInt()
            if (keyboardTheme != null) {
                moreBarUnselectedBg = ColorUtils.setAlphaComponent(moreBarBg, unselectedBgAlpha)
            }
            if (keyboardTheme != null) {
                moreBarUnselectedTint = theme.resolve(Theme.Key.customItemTint).color
            }
            if (keyboardTheme != null) {
                fontSelectedColor = moreBarUnselectedTint
            }
            // The dividers use a quarter of the tint's alpha, so a fully opaque tint (255) gives
            // dividers with an alpha of 63.
            val dividerColor = ColorUtils.setAlphaComponent(
                tintColor,
                ((Color.valueOf(tintColor).toArgb() shr 24 and 0xff) * 0.25).toInt()
            )

            binding.divider.background = ColorDrawable(dividerColor)
            binding.bottomDivider.background = ColorDrawable(dividerColor)
            binding.root.background = ColorDrawable(panelColor)
            adapter.unselectedBackgroundTint = moreBarUnselectedBg
            adapter.selectedBackgroundTint = moreBarBg
            adapter.selectedIconTint = fontSelectedColor
            adapter.unselectedIconTint = moreBarUnselectedTint
            // Only the tint fields changed, not the list, so every row is redrawn explicitly.
            adapter.notifyDataSetChanged()

            val moreHeaderBg = theme.resolve(Theme.Key.smartbarButtonBackground).color
            val defaultHeaderBg = if (keyboardTheme == null) moreHeaderBg else moreBarUnselectedBg

            // Re-tints the two tabs from their current selected state, because the theme can
            // change while a tab is selected. This must stay in step with getTabColors, which
            // derives the same colours.
            val themesSelected = binding.ivKeyboardThemes.isSelected
            binding.ivKeyboardThemes.imageTintList =
                ColorStateList.valueOf(if (themesSelected) fontSelectedColor else moreBarUnselectedTint)
            binding.ivKeyboardThemesBg.background.setTint(if (themesSelected) moreBarBg else defaultHeaderBg)
            val settingsSelected = binding.ivSettings.isSelected
            binding.ivSettings.imageTintList =
                ColorStateList.valueOf(if (settingsSelected) fontSelectedColor else moreBarUnselectedTint)
            binding.ivSettingsBg.background.setTint(if (settingsSelected) moreBarBg else defaultHeaderBg)

            invalidate()
        }
    }

    override fun onAttachedToWindow() {
        AppLogger.log("[IMEFlow] onAttachedToWindow")
        super.onAttachedToWindow()
        binding.setupListeners()
        // The tab state on attach comes from the service's active state. Both calls can run, but
        // at most one of them matches.
        setThemesSelected(PreferenceEnums.getPreference(service.activeState) == ExtendTab.THEMES)
        setSettingsSelected(PreferenceEnums.getPreference(service.activeState) == ExtendTab.SETTINGS)
        scope.launch {
            service.preferences.enabled.flowOn(Dispatchers.IO).collect { sections ->
                AppLogger.log("[IMEFlow] sectionSettingInteractor.getEnabled collect ${sections.size}")
                // HASHTAGS and THEMES are left out of the list, and themes has its own fixed tab.
                val models = sections.filter {
                    it.name !in listOf("HASHTAGS", "THEMES")
                }
                    .map {
                        val item = ExtendTab.valueOfOrFallback(it.name)
                        // A section starts out selected when it equals the service's active tab.
                        SmartbarModel(item, item == PreferenceEnums.getPreference(service.activeState))
                    }
                binding.setupSectionList(adapter, models)

                // The isAttachedToWindow check ignores emissions that arrive after detach. Because
                // notified is reset on detach, onReady fires again after each re-attach.
                if (!notified && isAttachedToWindow) {
                    notified = true
                    eventListenerRef.get()?.onReady()
                }
            }
        }
    }

    private fun ViewSmartbarBinding.setupListeners() {
        // Each tap on settings logs the analytics event. In landscape it only shows a hint toast
        // and changes no selection.
        ivSettings.bind {
            analyticsManager.logEvent(KeyboardSettingsTappedEvent(AppValueOpenedFrom.KEYBOARD))
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                context.showCenteredToast(R.string.keyboards_settings_rotate_screen_hint)
            } else {
                eventListenerRef.get()?.onSectionSelected(ExtendTab.SETTINGS)
                // The listener is notified on every tap, but the tabs are only re-tinted when
                // settings was not already selected.
                if (!ivSettings.isSelected) {
                    setSettingsSelected(true)
                    setThemesSelected(false)
                }
            }
        }

        // Unlike settings, the themes tap updates the tabs before notifying the listener, and it
        // does no orientation check.
        ivKeyboardThemes.bind {
            setThemesSelected(true)
            setSettingsSelected(false)
            eventListenerRef.get()?.onSectionSelected(ExtendTab.THEMES)
        }
    }

    /** The settings tab's tap, as the click handlers outside the bar send it. */
    fun onSettingsClicked() {
        // Goes through the same bound handler, so the analytics event and the landscape check
        // apply here too.
        binding.ivSettings.performClick()
    }

    /**
     * Guards onReady so it fires once per attachment. It is set in the collector and cleared in
     * onDetachedFromWindow.
     */
    private var notified = false

    private fun ViewSmartbarBinding.setupSectionList(adapter: SmartbarAdapter, sections: List<SmartbarModel>) {
        // A new layout manager is created on each emission. Because horizontal scrolling is
        // disabled, every section has to fit within the bar's width.
        rvSmartBar.layoutManager = object : LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        rvSmartBar.adapter = adapter
        adapter.submitList(sections)
    }

    /**
     * Selecting settings clears the list's selection, while deselecting it leaves the list
     * untouched. Colours are read from the theme current at call time.
     */
    fun setSettingsSelected(isSelected: Boolean) {
        binding.apply {
            ivSettings.setSelected(isSelected)
            if (isSelected) {
                removeInternalSelection()
            }
            with(getTabColors()) {
                if (isSelected) {
                    ivSettings.imageTintList = android.content.res.ColorStateList.valueOf(itemSelectedTint)
                    ivSettingsBg.background.setTint(itemSelectedBg)
                } else {
                    ivSettings.imageTintList = android.content.res.ColorStateList.valueOf(itemTint)
                    ivSettingsBg.background.setTint(itemBg)
                }
            }
        }
    }

    /**
     * Works the same way as setSettingsSelected, but for the themes tab.
     */
    fun setThemesSelected(isSelected: Boolean) {
        binding.apply {
            ivKeyboardThemes.setSelected(isSelected)
            if (isSelected) {
                removeInternalSelection()
            }
            with(getTabColors()) {
                if (isSelected) {
                    ivKeyboardThemes.imageTintList = android.content.res.ColorStateList.valueOf(itemSelectedTint)
                    ivKeyboardThemesBg.background.setTint(itemSelectedBg)
                } else {
                    ivKeyboardThemes.imageTintList = android.content.res.ColorStateList.valueOf(itemTint)
                    ivKeyboardThemesBg.background.setTint(itemBg)
                }
            }
        }
    }

    /**
     * Icon tints and backgrounds of the themes and settings tabs.
     */
    data class TabColors(
        val itemTint: Int,
        val itemSelectedTint: Int,
        val itemBg: Int,
        val itemSelectedBg: Int,
    )

    /**
     * Reads themeFlow.value synchronously and mirrors the colour rules in the theme collector.
     * With a keyboard theme, the selected and unselected tints are both customItemTint, and the
     * unselected background is the selected background at half alpha. Without one, the unselected
     * background is smartbarButtonBackground.
     */
    private fun getTabColors(): SmartbarView.TabColors {
        val theme = themeManager.themeFlow.value
        val keyboardTheme = theme.keyboardTheme
        var itemBg = theme.resolve(Theme.Key.smartbarItemBackground).color
        var moreBarBg = theme.resolve(Theme.Key.smartbarItemSelectedBackground).color
        var itemTint = theme.resolve(Theme.Key.smartbarItemTint).color
        val fontSelectedColor = theme.resolve(Theme.Key.smartbarItemSelectedTint).color
        if (keyboardTheme != null) {
            moreBarBg = theme.resolve(Theme.Key.customItemSelectedBackground).color
        }
        val itemBgAlpha = ((Color.valueOf(moreBarBg).toArgb() shr 24 and 0xff) * 0.5).toInt()
        if (keyboardTheme != null) {
            itemBg = ColorUtils.setAlphaComponent(moreBarBg, itemBgAlpha)
        }
        if (keyboardTheme != null) {
            itemTint = theme.resolve(Theme.Key.customItemTint).color
        }
        val itemSelectedTint = if (keyboardTheme != null) itemTint else fontSelectedColor
        val moreHeaderBg = theme.resolve(Theme.Key.smartbarButtonBackground).color
        return TabColors(
            itemTint = itemTint,
            itemSelectedTint = itemSelectedTint,
            itemBg = if (keyboardTheme == null) moreHeaderBg else itemBg,
            itemSelectedBg = moreBarBg
        )
    }

    /**
     * Clears the selection of every section in the list.
     */
    fun removeInternalSelection() {
        // Keeps every entry and its order, and only turns off isSelected.
        val updatedList = adapter.currentList.map { model ->
            model.copy(isSelected = false)
        }
        adapter.submitList(updatedList)
    }

    fun selectSection(item: ExtendTab) {
        // Exactly the entries equal to item become selected. If item is not in the list, none are
        // selected, yet both tabs are still cleared.
        val updatedList = adapter.currentList.map { model ->
            model.copy(isSelected = model.item == item)
        }
        adapter.submitList(updatedList)
        setThemesSelected(false)
        setSettingsSelected(false)
    }

    /**
     * The bar always measures itself to an exact height. If the parent sets EXACTLY, that size is
     * kept. Under AT_MOST, the service override or the base dimension is capped at the limit, so
     * an override of 150.4 with a limit of 120 gives 120. Otherwise the override or base is used
     * as is, so 150.4 rounds to 150.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        var measuredHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        when (heightMode) {
            // height was explicitly set (match_parent or some dp value)
            MeasureSpec.EXACTLY -> {}

            // max height (wrap_content)
            MeasureSpec.AT_MOST -> {
                val heightOverride =
                    service.getHeightOverride() ?: resources.getDimension(R.dimen.smartbar_base_height)
                measuredHeight = heightOverride.coerceAtMost(measuredHeight)
            }

            else -> measuredHeight = service.getHeightOverride() ?: resources.getDimension(R.dimen.smartbar_base_height)
        }

        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(measuredHeight.roundToInt(), MeasureSpec.EXACTLY)
        )
    }

    override fun onDetachedFromWindow() {
        AppLogger.log("[IMEFlow] onDetachedFromWindow")
        // Stops the section collector, then drops the listener. A caller has to set the listener
        // again after the view is re-attached.
        scope.coroutineContext.cancelChildren()
        eventListenerRef.clear()
        notified = false
        super.onDetachedFromWindow()
    }

    /**
     * Only a weak reference is kept, so the caller must hold the listener strongly or it may be
     * collected.
     */
    fun setEventListener(listener: SmartbarListener?) {
        eventListenerRef = WeakReference(listener)
    }

    /**
     * Exposes the settings icon view itself, for callers that need the view and not just a click.
     */
    val settingsView: View = binding.ivSettings

    /**
     * Receives section and tab choices from the bar, and onReady once the first section list has
     * been shown after an attach.
     */
    interface SmartbarListener {
        fun onSectionSelected(item: ExtendTab)
        fun onReady()
    }
}
