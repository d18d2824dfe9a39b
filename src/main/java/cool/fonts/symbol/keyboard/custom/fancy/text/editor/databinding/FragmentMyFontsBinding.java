/*
 * Binds the font editing screen: a premium button, a color selector, font controls, an included
 * create-your-own block, a text input, an animation loader and the font list, under a LinearLayout
 * root. inflate inflates the layout and hands the root to bind. bind resolves ids in declaration
 * order and throws a NullPointerException naming the first absent one. The included block is
 * wrapped by LayoutMyFontsCreateYourOwnBinding.bind, so it is held as a nested binding.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.myfonts.view.ColorSelectorView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.myfonts.view.MyFontControlView;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_my_fonts layout: its root and the views with ids that the code uses.
 */
public final class FragmentMyFontsBinding implements LayoutBinding {
    /**
     * bind casts the inflated root to LinearLayout unchecked; a layout with another top element
     * fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton buttonJoinPremium;

    @NonNull
    public final ColorSelectorView colorSelector;

    @NonNull
    public final MyFontControlView controls;

    /**
     * A nested binding built from the view under R.id.createYouOwnLayout; the field name keeps the
     * id's spelling.
     */
    @NonNull
    public final LayoutMyFontsCreateYourOwnBinding createYouOwnLayout;

    @NonNull
    public final AppCompatEditText inputView;

    @NonNull
    public final LottieAnimationView ivLoader;

    @NonNull
    public final RecyclerView rvFonts;

    /**
     * Stores arguments without checks; only bind guarantees they are non-null.
     */
    public FragmentMyFontsBinding(@NonNull LinearLayout rootView, MaterialButton buttonJoinPremium, ColorSelectorView colorSelector, MyFontControlView controls, LayoutMyFontsCreateYourOwnBinding createYouOwnLayout, AppCompatEditText inputView, LottieAnimationView ivLoader, RecyclerView rvFonts) {
        this.rootView = rootView;
        this.buttonJoinPremium = buttonJoinPremium;
        this.colorSelector = colorSelector;
        this.controls = controls;
        this.createYouOwnLayout = createYouOwnLayout;
        this.inputView = inputView;
        this.ivLoader = ivLoader;
        this.rvFonts = rvFonts;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyFontsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied until the caller
        // attaches it.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentMyFontsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params while attachToRoot stays false, so the layout root, not
        // parent, comes back for bind.
        View root = inflater.inflate(R.layout.fragment_my_fonts, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentMyFontsBinding bind(@NonNull View rootView) {
        // Order of checks: buttonJoinPremium, colorSelector, controls, createYouOwnLayout,
        // inputView, ivLoader, rvFonts.
        MaterialButton buttonJoinPremium = (MaterialButton) ViewFinder.findChildView(R.id.buttonJoinPremium, rootView);
        if (buttonJoinPremium == null) {
            throw missingView(rootView, R.id.buttonJoinPremium);
        }
        ColorSelectorView colorSelector = (ColorSelectorView) ViewFinder.findChildView(R.id.colorSelector, rootView);
        if (colorSelector == null) {
            throw missingView(rootView, R.id.colorSelector);
        }
        MyFontControlView controls = (MyFontControlView) ViewFinder.findChildView(R.id.controls, rootView);
        if (controls == null) {
            throw missingView(rootView, R.id.controls);
        }
        // Found as a plain View because it is handed to its own binding instead of being cast.
        View createYouOwnLayoutView = ViewFinder.findChildView(R.id.createYouOwnLayout, rootView);
        if (createYouOwnLayoutView == null) {
            throw missingView(rootView, R.id.createYouOwnLayout);
        }
        // The nested bind runs before inputView is looked up. So any failure inside the included
        // block surfaces before the checks for inputView, ivLoader and rvFonts.
        LayoutMyFontsCreateYourOwnBinding createYouOwnLayout = LayoutMyFontsCreateYourOwnBinding.bind(createYouOwnLayoutView);
        AppCompatEditText inputView = (AppCompatEditText) ViewFinder.findChildView(R.id.inputView, rootView);
        if (inputView == null) {
            throw missingView(rootView, R.id.inputView);
        }
        // Must be a LottieAnimationView; another class under this id fails the cast.
        LottieAnimationView ivLoader = (LottieAnimationView) ViewFinder.findChildView(R.id.ivLoader, rootView);
        if (ivLoader == null) {
            throw missingView(rootView, R.id.ivLoader);
        }
        RecyclerView rvFonts = (RecyclerView) ViewFinder.findChildView(R.id.rvFonts, rootView);
        if (rvFonts == null) {
            throw missingView(rootView, R.id.rvFonts);
        }
        // All seven children have been found by now; the root cast is the only step left that can
        // throw.
        return new FragmentMyFontsBinding((LinearLayout) rootView, buttonJoinPremium, colorSelector, controls, createYouOwnLayout, inputView, ivLoader, rvFonts);
    }

    /**
     * getResourceName names the missing id for the message and throws Resources.NotFoundException
     * if these resources lack it.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
