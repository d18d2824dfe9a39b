/*
 * Bundles typed references to the views of the keyboard layout: the TextInputView root, a
 * background, a main flipper, several keyboard panels (emoji, symbols, unicode, sticker and
 * another), font and sticker-font headers, menus and input, a preview container, a smartbar,
 * suggestions, settings, themes and a themes bottom sheet, an animation, an action button, a
 * status text and a dim overlay. The constructor stores each one in a final field, and getRoot
 * returns the root. Several field types match the root types of the smaller bindings beside it,
 * such as FontMenuView, KeyboardSettingsView, KeyboardThemesView and WelriViaInputView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.lottiefiles.dotlottie.core.widget.DotLottieAnimation;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji.EmojiKeyboardView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.britenix.BritenixKeyboardView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.symbols.SymbolsKeyboardView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.theme.KeyboardThemesView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.KeyboardSettingsView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.TextInputView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.font.FontHeaderView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.font.menu.FontMenuView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard.StickerTextKeyboardView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard.UnicodeTextKeyboardView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive.SuggestionView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.smartbar.SmartbarView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.WelriViaHeaderView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.inputview.WelriViaInputView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.menu.MivaTixView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.theme.ThemesBottomSheetView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.view.BackgroundView;

import binding.LayoutBinding;

public final class KeyboardBinding implements LayoutBinding {

    /**
     * The root is a TextInputView, the same type InputBinding exposes as textInput. getRoot widens
     * it to View, so callers that need TextInputView methods read this field instead.
     */
    @NonNull
    public final TextInputView rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final BackgroundView background;

    @NonNull
    public final EmojiKeyboardView emojiKeyboard;

    @NonNull
    public final FontHeaderView fontHeader;

    /**
     * Same type as the root of FontMenuBinding. keyboardSettings and keyboardThemes likewise match
     * the root types of SettingsBinding and ThemesBinding.
     */
    @NonNull
    public final FontMenuView fontMenu;

    /**
     * Typed as FrameLayout, which ViewFlipper extends through ViewAnimator. The constructor would
     * therefore accept mainFlipper in this slot without a compile error.
     */
    @NonNull
    public final FrameLayout previewContainer;

    @NonNull
    public final DotLottieAnimation lottieAnimation;

    @NonNull
    public final KeyboardSettingsView keyboardSettings;

    @NonNull
    public final BritenixKeyboardView britenixKeyboard;

    @NonNull
    public final SymbolsKeyboardView symbolsKeyboard;

    /**
     * A ViewFlipper displays one child at a time. Which child is shown is changed through the
     * flipper's own methods, since this binding only holds the reference.
     */
    @NonNull
    public final ViewFlipper mainFlipper;

    @NonNull
    public final UnicodeTextKeyboardView unicodeKeyboard;

    @NonNull
    public final StickerTextKeyboardView stickerKeyboard;

    @NonNull
    public final SmartbarView smartbar;

    @NonNull
    public final WelriViaHeaderView stickerFontHeader;

    /**
     * Same type as the root of StickerFontBinding, while stickerFontHeader and stickerFontMenu are
     * separate types of their own.
     */
    @NonNull
    public final WelriViaInputView stickerFontInput;

    @NonNull
    public final MivaTixView stickerFontMenu;

    @NonNull
    public final SuggestionView suggestionView;

    @NonNull
    public final KeyboardThemesView keyboardThemes;

    @NonNull
    public final ThemesBottomSheetView themesBottomSheet;

    @NonNull
    public final View dimOverlay;

    @NonNull
    public final TextView statusText;

    // The layout argument is accepted but not kept.
    public KeyboardBinding(@NonNull TextInputView rootView, @NonNull BackgroundView background, @NonNull EmojiKeyboardView emojiKeyboard, @NonNull FontHeaderView fontHeader, @NonNull FontMenuView fontMenu, @NonNull FrameLayout previewContainer, @NonNull DotLottieAnimation lottieAnimation, @NonNull KeyboardSettingsView keyboardSettings, @NonNull BritenixKeyboardView britenixKeyboard, @NonNull SymbolsKeyboardView symbolsKeyboard, @NonNull ViewFlipper mainFlipper, @NonNull UnicodeTextKeyboardView unicodeKeyboard, @NonNull StickerTextKeyboardView stickerKeyboard, @NonNull SmartbarView smartbar, @NonNull WelriViaHeaderView stickerFontHeader, @NonNull WelriViaInputView stickerFontInput, @NonNull MivaTixView stickerFontMenu, @NonNull SuggestionView suggestionView, @NonNull KeyboardThemesView keyboardThemes, @NonNull ThemesBottomSheetView themesBottomSheet, @NonNull MaterialButton actionButton, @NonNull TextView statusText, @NonNull View dimOverlay, @NonNull LinearLayout layout) {
        // Arguments come in a different order than the fields are declared: actionButton,
        // statusText and dimOverlay follow themesBottomSheet. Callers must follow the parameter list,
        // not the field list. dimOverlay accepts any View, and statusText accepts any TextView,
        // including the MaterialButton passed just before it. A slip in those slots therefore
        // still compiles.
        this.rootView = rootView;
        // Each field is final and assigned only in this constructor, so a binding keeps pointing
        // at the same views for its whole lifetime. Pointing at different views means building a
        // new binding.
        this.background = background;
        this.emojiKeyboard = emojiKeyboard;
        this.fontHeader = fontHeader;
        this.fontMenu = fontMenu;
        this.previewContainer = previewContainer;
        this.lottieAnimation = lottieAnimation;
        this.keyboardSettings = keyboardSettings;
        this.britenixKeyboard = britenixKeyboard;
        this.symbolsKeyboard = symbolsKeyboard;
        this.mainFlipper = mainFlipper;
        this.unicodeKeyboard = unicodeKeyboard;
        this.stickerKeyboard = stickerKeyboard;
        this.smartbar = smartbar;
        this.stickerFontHeader = stickerFontHeader;
        this.stickerFontInput = stickerFontInput;
        this.stickerFontMenu = stickerFontMenu;
        this.suggestionView = suggestionView;
        this.keyboardThemes = keyboardThemes;
        this.themesBottomSheet = themesBottomSheet;
        this.actionButton = actionButton;
        this.statusText = statusText;
        this.dimOverlay = dimOverlay;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the TextInputView root widened to View to satisfy LayoutBinding.
        return rootView;
    }

}
