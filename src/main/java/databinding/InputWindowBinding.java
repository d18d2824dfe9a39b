/*
 * Binds the input_window layout so callers get its editor, font menu, hint container, blur image,
 * input view and text input view as typed fields instead of repeated lookups. Both inflate
 * overloads end in bind, which looks up each id under the root in field order and throws on the
 * first one not found. Only when all six are found does bind cast the root and call the
 * constructor. The constructor just stores the references, so a binding keeps no state beyond the
 * views it was given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.TextInputView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.font.menu.FontMenuView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.view.InputView;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the input_window layout: its root and the views with ids that the code uses.
 */
public final class InputWindowBinding implements LayoutBinding {
    /**
     * Exposed only through getRoot; bind casts the view it receives to LinearLayout, so a root of
     * any other type fails with ClassCastException after the six lookups succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final FontMenuView fontMenu;

    @NonNull
    public final FrameLayout hintContainer;

    @NonNull
    public final AppCompatImageView blurImage;

    @NonNull
    public final InputView inputView;

    @NonNull
    public final TextInputView textInputLayout;

    public InputWindowBinding(@NonNull LinearLayout rootView, AppCompatEditText editText, FontMenuView fontMenu, FrameLayout hintContainer, AppCompatImageView blurImage, InputView inputView, TextInputView textInputLayout) {
        this.rootView = rootView;
        this.editText = editText;
        this.fontMenu = fontMenu;
        this.hintContainer = hintContainer;
        this.blurImage = blurImage;
        this.inputView = inputView;
        this.textInputLayout = textInputLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputWindowBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from a container and
        // stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static InputWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater uses parent only to build layout params and
        // returns the layout's own root; attaching is then done by hand, so bind always receives
        // that root rather than parent.
        View root = inflater.inflate(R.layout.input_window, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; parent must then be non-null, or this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static InputWindowBinding bind(@NonNull View rootView) {
        AppCompatEditText editText = (AppCompatEditText) ViewFinder.findChildView(R.id.editText, rootView);
        if (editText == null) {
            // Checks run in field order, so when several ids are absent only the first is named;
            // if editText is missing, the message gives its full resource name ending in
            // id/editText and no later lookup runs.
            throw missingView(rootView, R.id.editText);
        }
        FontMenuView fontMenu = (FontMenuView) ViewFinder.findChildView(R.id.fontMenu, rootView);
        if (fontMenu == null) {
            throw missingView(rootView, R.id.fontMenu);
        }
        FrameLayout hintContainer = (FrameLayout) ViewFinder.findChildView(R.id.hintContainer, rootView);
        if (hintContainer == null) {
            throw missingView(rootView, R.id.hintContainer);
        }
        AppCompatImageView blurImage = (AppCompatImageView) ViewFinder.findChildView(R.id.blurImage, rootView);
        if (blurImage == null) {
            throw missingView(rootView, R.id.blurImage);
        }
        InputView inputView = (InputView) ViewFinder.findChildView(R.id.inputView, rootView);
        if (inputView == null) {
            throw missingView(rootView, R.id.inputView);
        }
        TextInputView textInputLayout = (TextInputView) ViewFinder.findChildView(R.id.textInputLayout, rootView);
        if (textInputLayout == null) {
            throw missingView(rootView, R.id.textInputLayout);
        }
        return new InputWindowBinding((LinearLayout) rootView, editText, fontMenu, hintContainer, blurImage, inputView, textInputLayout);
    }

    /**
     * Builds the exception without throwing it, so each check in bind can throw it directly;
     * getResourceName turns the int id into the readable name used in the message.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
