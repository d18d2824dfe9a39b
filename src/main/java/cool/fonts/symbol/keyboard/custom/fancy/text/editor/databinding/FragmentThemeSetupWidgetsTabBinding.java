/*
 * Gives typed, final references to the list and the loading animation in one inflated view tree.
 * Either inflate overload builds the tree from the layout resource and passes its root to bind.
 * bind looks up each child by id, casts it to its widget class and hands everything to the
 * constructor. getRoot later returns that same root.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_theme_setup_widgets_tab layout: its root and the views with ids that the code uses.
 */
public final class FragmentThemeSetupWidgetsTabBinding implements LayoutBinding {
    /**
     * Set once from the root that bind casts to LinearLayout; a layout whose root has another
     * class makes that cast throw ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView widgetsList;

    @NonNull
    public final LottieAnimationView loader;

    /**
     * Checks nothing itself; only bind makes sure each argument was found.
     */
    public FragmentThemeSetupWidgetsTabBinding(@NonNull LinearLayout rootView, RecyclerView widgetsList, LottieAnimationView loader) {
        this.rootView = rootView;
        this.widgetsList = widgetsList;
        this.loader = loader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentThemeSetupWidgetsTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentThemeSetupWidgetsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so a non-null parent only supplies
        // layout params here and the addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_theme_setup_widgets_tab, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; a null parent makes this
            // call throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentThemeSetupWidgetsTabBinding bind(@NonNull View rootView) {
        RecyclerView widgetsList = (RecyclerView) ViewFinder.findChildView(R.id.widgetsList, rootView);
        if (widgetsList == null) {
            throw missingView(rootView, R.id.widgetsList);
        }
        LottieAnimationView loader = (LottieAnimationView) ViewFinder.findChildView(R.id.loader, rootView);
        if (loader == null) {
            throw missingView(rootView, R.id.loader);
        }
        return new FragmentThemeSetupWidgetsTabBinding((LinearLayout) rootView, widgetsList, loader);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // Returned, not thrown, so each caller writes throw missingView(...) and the compiler sees
        // that branch end.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
