/*
 * Sizes the keyboard's input area. onMeasure derives a height from screen-fraction resources and a
 * base dimension, then removes the smartbar and header depending on app mode and the smartbar
 * flag. It then adds the sticker input, sheet, bottom offset and system inset heights and forces
 * the total as an exact measure spec. On the way it records the desired input, smartbar and text
 * keyboard heights, which are public with private setters. The sheet-height setters and
 * updateStickerInputHeight call requestLayout so the next measure pass uses the new value.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.view

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import background.InsetsHelper

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

import kotlin.math.roundToInt

import app.keyboard.compose.ComponentLocator
import app.keyboard.compose.locator

import app.keyboard.preferences.GestureAndKeyboardPreferences

import app.keyboard.presentation.DemoMode

import tabs.ExtendTab

import app.ui.permission.dpToPxFloat
import timber.log.Timber

class InputView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), LifecycleOwner, KoinComponent {
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetachedFromWindow() {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        super.onDetachedFromWindow()
    }

    /**
     * Applied once, after the base-height floor and before the smartbar and header are taken off.
     */
    private val heightScale = 0.9f
    private val smartbarHeight = resources.getDimension(R.dimen.keyboard_smartbar_view_height)
    private val headerHeight = resources.getDimension(R.dimen.keyboard_header_view_height)

    /**
     * Resolved from Koin on first use; this class is not a KoinScopeComponent, so the lookup
     * always uses the root scope.
     */
    private val keyboardPreferencesStorage: GestureAndKeyboardPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this
        val koinScope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        koinScope.get(GestureAndKeyboardPreferences::class, null, null)
    }

    /**
     * Added to the measured height only while the THEMES tab is active; the setter calls
     * requestLayout so the change is measured.
     */
    var themesSheetViewHeight: Float = 0f
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Added only while the SETTINGS tab is active, and it also requests a new layout when set.
     */
    var keyboardSettingsViewHeight: Float = 0f
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * These three are overwritten on every measure pass, so the resource values hold only until
     * the first onMeasure.
     */
    var desiredInputViewHeight: Float = resources.getDimension(R.dimen.keyboard_text_keyboard_view)
        private set
    var desiredSmartbarHeight: Float = resources.getDimension(R.dimen.keyboard_smartbar_view_height)
        private set
    var desiredTextKeyboardViewHeight: Float = resources.getDimension(R.dimen.keyboard_text_keyboard_view)
        private set
    private var desiredStickerInputViewHeight: Float = resources.getDimension(R.dimen.keyboard_sticker_text_input_view_height)

    /** The sticker text field is at its tallest from three lines on. */
    fun updateStickerInputHeight(lineCount: Int) {
        desiredStickerInputViewHeight = resources.getDimension(
            if (lineCount >= 3) R.dimen.keyboard_sticker_text_input_view_max_height else R.dimen.keyboard_sticker_text_input_view_height
        )
        // The new height counts only when the sticker condition in onMeasure holds; requestLayout
        // starts that pass.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val metrics = resources.displayMetrics
        // In landscape the minimum is a fraction of the screen height, in portrait a fraction of
        // the screen width; the maximum is always a fraction of the height.
        val minHeight = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            resources.getFraction(R.fraction.keyboard_inputView_minHeightFraction, metrics.heightPixels, metrics.heightPixels)
        } else {
            resources.getFraction(R.fraction.keyboard_inputView_minHeightFraction, metrics.widthPixels, metrics.widthPixels)
        }
        val maxHeight = resources.getFraction(R.fraction.keyboard_inputView_maxHeightFraction, metrics.heightPixels, metrics.heightPixels)
        // Example: a minimum of 600 px and maximum of 800 px give 700; a baseHeight of 720 raises
        // it to 720, and the 0.9 scale brings it to 648.
        var ourHeight = (minHeight + maxHeight) / 2f

        val baseHeight = resources.getDimension(R.dimen.keyboard_input_view_baseHeight)
        if (ourHeight < baseHeight) ourHeight = baseHeight
        ourHeight *= heightScale

        // Get text keyboard height
        val heightWithoutSmartbar = ourHeight - smartbarHeight // Subtract smartbar height
        // Both values come from the scaled height before the branches below change it, so
        // desiredTextKeyboardViewHeight does not depend on app mode or the smartbar flag.
        val textKeyboardHeight = heightWithoutSmartbar - headerHeight // Subtract header height
        var shownSmartbarHeight = smartbarHeight

        val keyboard = ComponentLocator.fromView(this)
        // Whether flag 524288L is set in the popup manager's active state decides whether the
        // smartbar is shown.
        val smartbarEnabled = keyboard.getPopupManager().activeState().isSet(524288L)

        Timber.d(
            "[IMEFlow] ${
                "onMeasure baseHeight=$ourHeight " +
                    "hasSmartbar=$smartbarEnabled " +
                    "demoMode=${keyboard.appMode.value}"
            }",
        )

        // Fonts dressing leaves out the smartbar; a disabled smartbar leaves out the header as well
        when {
            // FONTS_DRESSING is checked first, so in that mode the header stays even when the
            // smartbar is off; e.g. 648 with a 40 px smartbar and 30 px header gives 608 here and
            // 578 in the next branch.
            keyboard.appMode.value == DemoMode.FONTS_DRESSING -> {
                ourHeight = heightWithoutSmartbar
                shownSmartbarHeight = 0f
            }
            !smartbarEnabled -> {
                ourHeight = textKeyboardHeight
                shownSmartbarHeight = 0f
            }
        }

        // Add some extra padding
        val extraPadding = dpToPxFloat(4f)
        ourHeight += extraPadding

        val imeActiveTab = this.locator.imeStateFlow.value.activeTab
        // && binds tighter than ||, so the sticker input is added on the STICKER_FONTS tab, or on
        // the themes or settings tab when the tab before was STICKER_FONTS.
        if (imeActiveTab == ExtendTab.STICKER_FONTS ||
            this.locator.imeStateFlow.value.isThemesOrSettingsTab() &&
            this.locator.imeStateFlow.value.previousKeyboardTab == ExtendTab.STICKER_FONTS
        ) {
            ourHeight += desiredStickerInputViewHeight
        }

        // Stored before the sheet height, bottom offset and inset are added, so
        // desiredInputViewHeight leaves out all three while the measured height includes them.
        desiredInputViewHeight = ourHeight
        desiredSmartbarHeight = shownSmartbarHeight
        desiredTextKeyboardViewHeight = textKeyboardHeight
        ourHeight += when (this.locator.imeStateFlow.value.activeTab) {
            ExtendTab.THEMES -> themesSheetViewHeight
            ExtendTab.SETTINGS -> keyboardSettingsViewHeight
            else -> 0f
        }

        val properties = keyboardPreferencesStorage.getKeyboardHintSettings()
        // The hint settings give offsets in dp for each orientation; only the current one is
        // converted to pixels and added.
        val bottomOffset = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dpToPxFloat(properties.bottomOffsetLandscape.toFloat())
        } else {
            dpToPxFloat(properties.bottomOffsetPortrait.toFloat())
        }
        ourHeight += bottomOffset

        // The bottom inset is not added on Samsung devices below Android 16
        val manufacturer = Build.MANUFACTURER
        val targetSdkLevelEqualOrGreaterThan16 = Build.VERSION.SDK_INT >= 36
        val samsungBugApplies = manufacturer.contains("samsung", ignoreCase = true)
        val ignoreSamsungBug = !samsungBugApplies || targetSdkLevelEqualOrGreaterThan16
        // Example: a Samsung device on API 35 skips the inset, a device from another maker on API
        // 35 adds it, and no device below API 35 adds it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && ignoreSamsungBug) {
            val insets = InsetsHelper.toInsets(rootWindowInsets)
            ourHeight += insets.bottom
        }

        // Apply calculated height as the exact height
        val normalizedHeight = ourHeight.roundToInt()
        // With EXACTLY the parent's height spec is ignored, and FrameLayout measures its children
        // against this rounded height.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(normalizedHeight, View.MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
