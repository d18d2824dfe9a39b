/*
 * Inflates or wraps the item_smartbar layout and keeps its LinearLayout root, icon image and
 * container frame. inflate always inflates without attaching, adds the root to the parent itself
 * when asked, and then hands the view to bind. bind looks up the icon first, then the container,
 * through ViewFinder. It throws on the first missing view, so a caller gets either a full binding
 * or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the item_smartbar layout: its root and the views with ids that the code uses.
 */
public final class ItemSmartbarBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final FrameLayout container;

    /**
     * The NonNull fields rely on bind, which checks every view before calling this constructor.
     */
    public ItemSmartbarBinding(@NonNull LinearLayout rootView, AppCompatImageView icon, FrameLayout container) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSmartbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static ItemSmartbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than the parent,
        // so bind gets the right view. The parent still supplies layout params.
        View root = inflater.inflate(R.layout.item_smartbar, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static ItemSmartbarBinding bind(@NonNull View rootView) {
        AppCompatImageView icon = (AppCompatImageView) ViewFinder.findChildView(R.id.icon, rootView);
        if (icon == null) {
            throw missingView(rootView, R.id.icon);
        }
        FrameLayout container = (FrameLayout) ViewFinder.findChildView(R.id.container, rootView);
        if (container == null) {
            throw missingView(rootView, R.id.container);
        }
        // The cast assumes the layout's root is a LinearLayout; any other root throws
        // ClassCastException.
        return new ItemSmartbarBinding((LinearLayout) rootView, icon, container);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // getResourceName turns the numeric id into its full resource name for the message. It
        // throws Resources.NotFoundException for an id that is not a resource.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
