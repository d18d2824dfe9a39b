/*
 * Binds the item layout, exposing an icon, an image, a phrase text and a switch under a
 * ConstraintLayout root. Inflation hands the new root to bind, which resolves the four ids one
 * after another and stops at the first one not found. Only after all four are found is the root
 * cast and the binding built; the binding just holds the found references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the item layout: its root and the views with ids that the code uses.
 */
public final class ItemBinding implements LayoutBinding {
    /**
     * Returned by getRoot; the ConstraintLayout cast in bind comes after all four lookups, so a
     * missing id is reported before a wrong root type would be.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final TextView phrase;

    @NonNull
    public final SwitchCompat switcher;

    public ItemBinding(@NonNull ConstraintLayout rootView, AppCompatImageView icon, AppCompatImageView image, TextView phrase, SwitchCompat switcher) {
        this.rootView = rootView;
        this.icon = icon;
        this.image = image;
        this.phrase = phrase;
        this.switcher = switcher;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root, not parent; attaching
        // happens afterwards only when attachToParent is set, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static ItemBinding bind(@NonNull View rootView) {
        // The result is cast straight to AppCompatImageView, so a view with this id but another
        // class throws ClassCastException instead of reaching the null check.
        AppCompatImageView icon = (AppCompatImageView) ViewFinder.findChildView(R.id.icon, rootView);
        if (icon == null) {
            throw missingView(rootView, R.id.icon);
        }
        AppCompatImageView image = (AppCompatImageView) ViewFinder.findChildView(R.id.image, rootView);
        if (image == null) {
            throw missingView(rootView, R.id.image);
        }
        TextView phrase = (TextView) ViewFinder.findChildView(R.id.phrase, rootView);
        if (phrase == null) {
            throw missingView(rootView, R.id.phrase);
        }
        SwitchCompat switcher = (SwitchCompat) ViewFinder.findChildView(R.id.switcher, rootView);
        if (switcher == null) {
            throw missingView(rootView, R.id.switcher);
        }
        return new ItemBinding((ConstraintLayout) rootView, icon, image, phrase, switcher);
    }

    /**
     * Builds, but does not throw, the exception; getResourceName turns the int id into its full
     * name, such as one ending in id/switcher, for the message.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
