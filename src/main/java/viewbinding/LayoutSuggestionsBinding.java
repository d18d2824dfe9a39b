/*
 * Holds direct references to the root LinearLayout of layout_suggestions and nine of its
 * descendant views, so callers reach them without repeated lookups. Both inflate overloads create
 * the view tree and pass it to bind. bind looks up each view by id under the root, casts it to its
 * expected widget type and throws a NullPointerException naming the first id it cannot find. The
 * constructor only stores the views it is given and checks nothing, so an instance built outside
 * bind holds whatever views the caller supplies.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.divider.MaterialDivider;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the layout_suggestions layout: its root and the views with ids that the code uses.
 */
public final class LayoutSuggestionsBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView caption;

    @NonNull
    public final View actions;

    @NonNull
    public final TextView label;

    @NonNull
    public final View frame;

    @NonNull
    public final MaterialDivider firstDivider;

    @NonNull
    public final MaterialDivider secondDivider;

    @NonNull
    public final AppCompatImageView icon;

    public LayoutSuggestionsBinding(@NonNull LinearLayout rootView, TextView subtitle, TextView title, TextView caption, View actions, TextView label, View frame, MaterialDivider firstDivider, MaterialDivider secondDivider, AppCompatImageView icon) {
        this.rootView = rootView;
        this.subtitle = subtitle;
        this.title = title;
        this.caption = caption;
        this.actions = actions;
        this.label = label;
        this.frame = frame;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.icon = icon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater creates no LayoutParams for the root, so its layout_
        // attributes take effect only after it is added to a container.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static LayoutSuggestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, so parent supplies only the LayoutParams.
        // The root is added below instead, which lets this method bind and return the inflated
        // root itself rather than the parent.
        View root = inflater.inflate(R.layout.layout_suggestions, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static LayoutSuggestionsBinding bind(@NonNull View rootView) {
        // Views are looked up in field order. A view found with the wrong type throws
        // ClassCastException here instead of the missing-view error.
        TextView subtitle = (TextView) ViewFinder.findChildView(R.id.subtitle, rootView);
        if (subtitle == null) {
            throw missingView(rootView, R.id.subtitle);
        }
        TextView title = (TextView) ViewFinder.findChildView(R.id.title, rootView);
        if (title == null) {
            throw missingView(rootView, R.id.title);
        }
        TextView caption = (TextView) ViewFinder.findChildView(R.id.caption, rootView);
        if (caption == null) {
            throw missingView(rootView, R.id.caption);
        }
        // actions and frame are typed as plain View, so a widget of any type with these ids is
        // accepted.
        View actions = (View) ViewFinder.findChildView(R.id.actions, rootView);
        if (actions == null) {
            throw missingView(rootView, R.id.actions);
        }
        TextView label = (TextView) ViewFinder.findChildView(R.id.label, rootView);
        if (label == null) {
            throw missingView(rootView, R.id.label);
        }
        View frame = (View) ViewFinder.findChildView(R.id.frame, rootView);
        if (frame == null) {
            throw missingView(rootView, R.id.frame);
        }
        MaterialDivider firstDivider = (MaterialDivider) ViewFinder.findChildView(R.id.firstDivider, rootView);
        if (firstDivider == null) {
            throw missingView(rootView, R.id.firstDivider);
        }
        MaterialDivider secondDivider = (MaterialDivider) ViewFinder.findChildView(R.id.secondDivider, rootView);
        if (secondDivider == null) {
            throw missingView(rootView, R.id.secondDivider);
        }
        AppCompatImageView icon = (AppCompatImageView) ViewFinder.findChildView(R.id.icon, rootView);
        if (icon == null) {
            throw missingView(rootView, R.id.icon);
        }
        // bind accepts any View, but this cast throws ClassCastException unless rootView is a
        // LinearLayout.
        return new LayoutSuggestionsBinding((LinearLayout) rootView, subtitle, title, caption, actions, label, frame, firstDivider, secondDivider, icon);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // getResourceName gives the full package:type/entry name of the id. An id with no matching
        // resource makes it throw Resources.NotFoundException instead.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
