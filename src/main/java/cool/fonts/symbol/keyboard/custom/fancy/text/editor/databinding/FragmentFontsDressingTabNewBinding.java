/*
 * Wraps one inflated screen layout and exposes its root plus seven child views as typed, final
 * references. Both inflate overloads end in bind, which looks up each child by id in field order
 * and builds the holder only once every lookup has succeeded. getRoot returns the root so the
 * caller can attach or return it. Instances share no state, and all fields are set once in the
 * constructor, so a binding always points at the views it found when it was bound.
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
import com.google.android.material.button.MaterialButton;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.AppToolbarWithCoinsBalance;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_fonts_dressing_tab_new layout: its root and the views with ids that the code uses.
 */
public final class FragmentFontsDressingTabNewBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView fontsList;

    @NonNull
    public final View fontInputView;

    @NonNull
    public final MaterialButton fontsClearButton;

    @NonNull
    public final MaterialButton fontsCopyButton;

    @NonNull
    public final AppCompatEditText fontsInput;

    @NonNull
    public final MaterialButton fontsShareButton;

    @NonNull
    public final AppToolbarWithCoinsBalance mainToolbar;

    /**
     * Stores the references exactly as given, with no checks; bind is the path that makes sure
     * each one is non-null before it calls this constructor.
     */
    public FragmentFontsDressingTabNewBinding(@NonNull LinearLayout rootView, RecyclerView fontsList, View fontInputView, MaterialButton fontsClearButton, MaterialButton fontsCopyButton, AppCompatEditText fontsInput, MaterialButton fontsShareButton, AppToolbarWithCoinsBalance mainToolbar) {
        this.rootView = rootView;
        this.fontsList = fontsList;
        this.fontInputView = fontInputView;
        this.fontsClearButton = fontsClearButton;
        this.fontsCopyButton = fontsCopyButton;
        this.fontsInput = fontsInput;
        this.fontsShareButton = fontsShareButton;
        this.mainToolbar = mainToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root instance on every call; the LinearLayout return type lets callers
        // use the concrete root without a cast.
        return rootView;
    }

    @NonNull
    public static FragmentFontsDressingTabNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false inflates the root on its own, so any layout_ attributes
        // on the root element are not resolved against a container.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentFontsDressingTabNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent but false for attachment lets it build layout params that
        // match the parent's type without adding the view. Adding is then done explicitly, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_fonts_dressing_tab_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, but it only searches beneath root, so the result
        // does not depend on whether root was attached.
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentFontsDressingTabNewBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the view carrying this id is of another type,
        // which is separate from the null check below.
        RecyclerView fontsList = (RecyclerView) ViewFinder.findChildView(R.id.fontsList, rootView);
        if (fontsList == null) {
            throw missingView(rootView, R.id.fontsList);
        }
        View fontInputView = (View) ViewFinder.findChildView(R.id.fontInputView, rootView);
        if (fontInputView == null) {
            throw missingView(rootView, R.id.fontInputView);
        }
        MaterialButton fontsClearButton = (MaterialButton) ViewFinder.findChildView(R.id.fontsClearButton, rootView);
        if (fontsClearButton == null) {
            throw missingView(rootView, R.id.fontsClearButton);
        }
        MaterialButton fontsCopyButton = (MaterialButton) ViewFinder.findChildView(R.id.fontsCopyButton, rootView);
        if (fontsCopyButton == null) {
            throw missingView(rootView, R.id.fontsCopyButton);
        }
        AppCompatEditText fontsInput = (AppCompatEditText) ViewFinder.findChildView(R.id.fontsInput, rootView);
        if (fontsInput == null) {
            throw missingView(rootView, R.id.fontsInput);
        }
        MaterialButton fontsShareButton = (MaterialButton) ViewFinder.findChildView(R.id.fontsShareButton, rootView);
        if (fontsShareButton == null) {
            throw missingView(rootView, R.id.fontsShareButton);
        }
        AppToolbarWithCoinsBalance mainToolbar = (AppToolbarWithCoinsBalance) ViewFinder.findChildView(R.id.mainToolbar, rootView);
        if (mainToolbar == null) {
            throw missingView(rootView, R.id.mainToolbar);
        }
        // The root cast is reached only after all seven lookups have succeeded; a root that is not
        // a LinearLayout fails here with ClassCastException.
        return new FragmentFontsDressingTabNewBinding((LinearLayout) rootView, fontsList, fontInputView, fontsClearButton, fontsCopyButton, fontsInput, fontsShareButton, mainToolbar);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // Returns the exception instead of throwing it, so callers write throw and the compiler
        // treats the branch as ending. getResourceName turns the numeric id into a
        // package:id/entry name, for example one ending in id/fontsInput; an id the Resources
        // object does not know raises NotFoundException instead.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
