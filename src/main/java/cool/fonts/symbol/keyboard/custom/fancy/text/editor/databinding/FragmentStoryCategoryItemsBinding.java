/*
 * Binds the fragment_story_category_items tree: a ConstraintLayout root with a Lottie animation
 * view, an appcompat Toolbar, a RecyclerView and a plain separator View. inflate creates the tree
 * unattached during inflation and hands it to bind, which checks each of the four ids in field
 * order. The first null throws through missingView; otherwise bind builds the binding with final
 * fields.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_story_category_items layout: its root and the views with ids that the code uses.
 */
public final class FragmentStoryCategoryItemsBinding implements LayoutBinding {
    /**
     * A ConstraintLayout, unlike the LinearLayout roots of the other bindings, so getRoot returns
     * that type and bind casts to it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView lytLoader;

    /**
     * An androidx.appcompat Toolbar. bind casts to that class, so a framework or Material toolbar
     * declared under this id would fail the cast.
     */
    @NonNull
    public final Toolbar lytToolbar;

    @NonNull
    public final RecyclerView rvStories;

    /**
     * Plain View, fetched without a meaningful cast, so only its absence can fail bind.
     */
    @NonNull
    public final View separator;

    public FragmentStoryCategoryItemsBinding(@NonNull ConstraintLayout rootView, LottieAnimationView lytLoader, Toolbar lytToolbar, RecyclerView rvStories, View separator) {
        this.rootView = rootView;
        this.lytLoader = lytLoader;
        this.lytToolbar = lytToolbar;
        this.rvStories = rvStories;
        this.separator = separator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStoryCategoryItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentStoryCategoryItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. The returned view is the layout root, which
        // is what bind needs.
        View root = inflater.inflate(R.layout.fragment_story_category_items, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentStoryCategoryItemsBinding bind(@NonNull View rootView) {
        // Checked in field order. Example: if lytLoader and lytToolbar are found but rvStories is
        // missing, the message names rvStories and separator is never looked up.
        LottieAnimationView lytLoader = (LottieAnimationView) ViewFinder.findChildView(R.id.lytLoader, rootView);
        if (lytLoader == null) {
            throw missingView(rootView, R.id.lytLoader);
        }
        Toolbar lytToolbar = (Toolbar) ViewFinder.findChildView(R.id.lytToolbar, rootView);
        if (lytToolbar == null) {
            throw missingView(rootView, R.id.lytToolbar);
        }
        RecyclerView rvStories = (RecyclerView) ViewFinder.findChildView(R.id.rvStories, rootView);
        if (rvStories == null) {
            throw missingView(rootView, R.id.rvStories);
        }
        View separator = (View) ViewFinder.findChildView(R.id.separator, rootView);
        if (separator == null) {
            throw missingView(rootView, R.id.separator);
        }
        // Reached only when all four views are non-null. A root that is not a ConstraintLayout
        // throws ClassCastException here.
        return new FragmentStoryCategoryItemsBinding((ConstraintLayout) rootView, lytLoader, lytToolbar, rvStories, separator);
    }

    /**
     * Returned for the caller to throw. getResourceName throws Resources.NotFoundException if id
     * is not a known resource.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
