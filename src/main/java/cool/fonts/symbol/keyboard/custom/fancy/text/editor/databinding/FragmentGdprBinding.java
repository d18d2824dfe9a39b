/*
 * Binds a small layout with one TextView and one button under a LinearLayout root. The first
 * inflate overload delegates to the second, which optionally attaches the root and then calls
 * bind. bind checks each id and builds the final holder.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.button.MaterialButton;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_gdpr layout: its root and the views with ids that the code uses.
 */
public final class FragmentGdprBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final MaterialButton btnContinue;

    /**
     * Takes the two views without checks; bind guarantees they are non-null.
     */
    public FragmentGdprBinding(@NonNull LinearLayout rootView, TextView description, MaterialButton btnContinue) {
        this.rootView = rootView;
        this.description = description;
        this.btnContinue = btnContinue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGdprBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentGdprBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives root layout params of the parent's
        // type; the explicit addView that follows then uses them.
        View root = inflater.inflate(R.layout.fragment_gdpr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentGdprBinding bind(@NonNull View rootView) {
        // Lookups run in field order, so if both ids are missing, only description appears in the
        // exception message.
        TextView description = (TextView) ViewFinder.findChildView(R.id.description, rootView);
        if (description == null) {
            throw missingView(rootView, R.id.description);
        }
        MaterialButton btnContinue = (MaterialButton) ViewFinder.findChildView(R.id.btnContinue, rootView);
        if (btnContinue == null) {
            throw missingView(rootView, R.id.btnContinue);
        }
        // A root that is not a LinearLayout throws ClassCastException here, after both child
        // lookups.
        return new FragmentGdprBinding((LinearLayout) rootView, description, btnContinue);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // The returned NullPointerException carries the id's resource name, which needs
        // getResources on rootView.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
