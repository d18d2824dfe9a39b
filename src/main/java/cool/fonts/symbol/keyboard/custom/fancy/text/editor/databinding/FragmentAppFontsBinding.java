/*
 * Gives typed access to the fragment_app_fonts tree: its ConstraintLayout root, a Guideline and a
 * TextInputLayout. inflate creates the tree and calls bind, which looks up both ids and throws on
 * the first one absent before building the instance.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import com.google.android.material.textfield.TextInputLayout;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_app_fonts layout: its root and the views with ids that the code uses.
 */
public final class FragmentAppFontsBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Guideline is a ConstraintLayout helper that is never drawn. It serves only as a position
     * that other views can be constrained to.
     */
    @NonNull
    public final Guideline guideToastAnchor;

    /**
     * This is the TextInputLayout wrapper, not the text field inside it. The field itself is
     * reached through getEditText().
     */
    @NonNull
    public final TextInputLayout tilPhrase;

    public FragmentAppFontsBinding(@NonNull ConstraintLayout rootView, Guideline guideToastAnchor, TextInputLayout tilPhrase) {
        this.rootView = rootView;
        this.guideToastAnchor = guideToastAnchor;
        this.tilPhrase = tilPhrase;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppFontsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentAppFontsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns this layout's root. Attaching, when
        // requested, happens only through addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_app_fonts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentAppFontsBinding bind(@NonNull View rootView) {
        // Casting happens before the null test, and casting null is legal, so an absent id is
        // still reported by name. A view of the wrong type throws ClassCastException instead.
        Guideline guideToastAnchor = (Guideline) ViewFinder.findChildView(R.id.guideToastAnchor, rootView);
        if (guideToastAnchor == null) {
            throw missingView(rootView, R.id.guideToastAnchor);
        }
        TextInputLayout tilPhrase = (TextInputLayout) ViewFinder.findChildView(R.id.tilPhrase, rootView);
        if (tilPhrase == null) {
            throw missingView(rootView, R.id.tilPhrase);
        }
        return new FragmentAppFontsBinding((ConstraintLayout) rootView, guideToastAnchor, tilPhrase);
    }

    /**
     * Builds, without throwing, an exception naming the id's resource entry. The caller writes
     * throw.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
