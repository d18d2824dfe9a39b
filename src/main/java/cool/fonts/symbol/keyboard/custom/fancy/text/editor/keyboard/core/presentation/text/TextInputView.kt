/*
 * Builds the root keyboard input view. It inflates its layout into itself, looks up each required
 * child by ID in a fixed sequence, and packs the found views into one KeyboardBinding that other
 * code reads through the binding property. The first absent ID stops construction with an
 * exception naming that resource, so a layout that drops a listed view fails at creation rather
 * than later. Two containers are only checked for presence and not stored. The view stacks its
 * children vertically.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.binding.KeyboardBinding

import com.google.android.material.button.MaterialButton
import com.lottiefiles.dotlottie.core.widget.DotLottieAnimation

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji.EmojiKeyboardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.britenix.BritenixKeyboardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.symbols.SymbolsKeyboardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.theme.KeyboardThemesView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.KeyboardSettingsView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.font.FontHeaderView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.font.menu.FontMenuView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard.StickerTextKeyboardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard.UnicodeTextKeyboardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive.SuggestionView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.smartbar.SmartbarView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.WelriViaHeaderView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.inputview.WelriViaInputView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.menu.MivaTixView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.theme.ThemesBottomSheetView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.view.BackgroundView

import org.koin.core.component.KoinComponent

import views.ChildViewFinder

/**
 * Its (Context, AttributeSet?) constructor is the one LayoutInflater calls, so this view can
 * itself be declared in XML.
 */
class TextInputView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    KoinComponent {
    /**
     * Built once, eagerly, during construction; the run block's last expression becomes the value,
     * and every later access returns that same binding.
     */
    val binding: KeyboardBinding = run {
        // With a non-null root and no attach flag, inflate adds the layout's children to this
        // view, so the lookups below search inside it.
        LayoutInflater.from(context).inflate(R.layout.text_input_view, this)

        // Fails with the resource name of the first view that is not in the layout
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Each lookup is cast to a nullable type: a null result goes to missing, while a view of
        // another type under this ID throws ClassCastException instead.
        val blurView = ChildViewFinder.find(R.id.blur_view, this) as BackgroundView?
            ?: missing(R.id.blur_view)
        val emojiView = ChildViewFinder.find(R.id.emojiView, this) as EmojiKeyboardView?
            ?: missing(R.id.emojiView)
        val fontHeaderView = ChildViewFinder.find(R.id.font_header_view, this) as FontHeaderView?
            ?: missing(R.id.font_header_view)
        val fontMenuView = ChildViewFinder.find(R.id.fontMenuView, this) as FontMenuView?
            ?: missing(R.id.fontMenuView)
        val headersContainer = ChildViewFinder.find(R.id.headersContainer, this) as FrameLayout?
            ?: missing(R.id.headersContainer)
        val keyboardAnimForeground = ChildViewFinder.find(R.id.keyboardAnimForeground, this) as DotLottieAnimation?
            ?: missing(R.id.keyboardAnimForeground)
        val keyboardSettings = ChildViewFinder.find(R.id.keyboardSettingsView, this) as KeyboardSettingsView?
            ?: missing(R.id.keyboardSettingsView)
        val lytBritenix = ChildViewFinder.find(R.id.lytBritenix, this) as BritenixKeyboardView?
            ?: missing(R.id.lytBritenix)
        // Presence check only: the result is not kept and not passed to the binding.
        ChildViewFinder.find(R.id.lytKeyboard, this) as ConstraintLayout?
            ?: missing(R.id.lytKeyboard)
        val lytSymbols = ChildViewFinder.find(R.id.lytSymbols, this) as SymbolsKeyboardView?
            ?: missing(R.id.lytSymbols)
        val mainFlipper = ChildViewFinder.find(R.id.main_flipper, this) as ViewFlipper?
            ?: missing(R.id.main_flipper)
        val mainKeyboard = ChildViewFinder.find(R.id.main_keyboard_view, this) as UnicodeTextKeyboardView?
            ?: missing(R.id.main_keyboard_view)
        // The binding name differs from the layout ID here, since mainWelriViaKeyboardView is
        // exposed as mainStickerFontKeyboard, so trace it by ID.
        val mainStickerFontKeyboard = ChildViewFinder.find(R.id.mainWelriViaKeyboardView, this) as StickerTextKeyboardView?
            ?: missing(R.id.mainWelriViaKeyboardView)
        val smartbarView = ChildViewFinder.find(R.id.smartbar_view, this) as SmartbarView?
            ?: missing(R.id.smartbar_view)
        val stickerFontHeaderView = ChildViewFinder.find(R.id.sticker_font_header_view, this) as WelriViaHeaderView?
            ?: missing(R.id.sticker_font_header_view)
        val stickerFontInputView = ChildViewFinder.find(R.id.sticker_font_input_view, this) as WelriViaInputView?
            ?: missing(R.id.sticker_font_input_view)
        // Like lytKeyboard, welriViaKeyboard is only required to exist.
        ChildViewFinder.find(R.id.welriViaKeyboard, this) as ConstraintLayout?
            ?: missing(R.id.welriViaKeyboard)
        // The mivaTixView ID is exposed as stickerFontMenuView.
        val stickerFontMenuView = ChildViewFinder.find(R.id.mivaTixView, this) as MivaTixView?
            ?: missing(R.id.mivaTixView)
        val suggestionView = ChildViewFinder.find(R.id.suggestion_view, this) as SuggestionView?
            ?: missing(R.id.suggestion_view)
        val themeView = ChildViewFinder.find(R.id.theme_view, this) as KeyboardThemesView?
            ?: missing(R.id.theme_view)
        val themesSheetView = ChildViewFinder.find(R.id.themesSheetView, this) as ThemesBottomSheetView?
            ?: missing(R.id.themesSheetView)
        val tvUnlockRewardedBannerAction = ChildViewFinder.find(R.id.tv_unlock_rewarded_banner_button, this) as MaterialButton?
            ?: missing(R.id.tv_unlock_rewarded_banner_button)
        val tvUnlockRewardedBannerDescription = ChildViewFinder.find(R.id.tv_unlock_rewarded_banner_description, this) as TextView?
            ?: missing(R.id.tv_unlock_rewarded_banner_description)
        // Typed as plain View, so any kind of view with this ID passes the cast.
        val vLockArea = ChildViewFinder.find(R.id.vLockArea, this) as View?
            ?: missing(R.id.vLockArea)
        val vwMainKeyboardContainer = ChildViewFinder.find(R.id.vwMainKeyboardContainer, this) as LinearLayout?
            ?: missing(R.id.vwMainKeyboardContainer)

        // Arguments are positional, so their order must match KeyboardBinding's constructor;
        // swapping two views that fit the same parameter type would compile and bind the wrong
        // ones. This view is passed first as the root.
        KeyboardBinding(
            this,
            blurView,
            emojiView,
            fontHeaderView,
            fontMenuView,
            headersContainer,
            keyboardAnimForeground,
            keyboardSettings,
            lytBritenix,
            lytSymbols,
            mainFlipper,
            mainKeyboard,
            mainStickerFontKeyboard,
            smartbarView,
            stickerFontHeaderView,
            stickerFontInputView,
            stickerFontMenuView,
            suggestionView,
            themeView,
            themesSheetView,
            tvUnlockRewardedBannerAction,
            tvUnlockRewardedBannerDescription,
            vLockArea,
            vwMainKeyboardContainer,
        )
    }

    /**
     * Kotlin runs initializers in declaration order, so this runs after binding has inflated and
     * found the children; the orientation still takes effect before the first layout pass.
     */
    init {
        orientation = VERTICAL
    }
}
