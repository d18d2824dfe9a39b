/*
 * Holds the five views of the background_view layout, found by id. The layout merges its views
 * into parent, so the parent itself is the root that bind searches and keeps. Binding fails at the
 * first required id that is missing.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the background_view layout (merged into its parent): its root and the views with ids that the code uses.
 */
public final class BackgroundViewBinding implements LayoutBinding {
    /**
     * When built through inflate, this is the parent that was passed in, not a view of its own.
     */
    @NonNull
    private final View rootView;

    /**
     * recycler and recyclerView are separate views, found by different ids.
     */
    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final View blurView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProgressBar progress;

    public BackgroundViewBinding(@NonNull View rootView, RecyclerView recycler, View backgroundView, View blurView, RecyclerView recyclerView, ProgressBar progress) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.backgroundView = backgroundView;
        this.blurView = blurView;
        this.recyclerView = recyclerView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (its views become parent's children) and binds them. */
    @NonNull
    public static BackgroundViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is not checked at run time, so a null parent is reported here by name rather
        // than later inside inflate.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, which a layout that merges into its parent
        // requires.
        inflater.inflate(R.layout.background_view, parent);
        return bind(parent);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static BackgroundViewBinding bind(@NonNull View rootView) {
        // Ids are checked in the order recycler, backgroundView, blurView, recyclerView, progress,
        // and only the first missing one is reported.
        RecyclerView recycler = (RecyclerView) ViewFinder.findChildView(R.id.recycler, rootView);
        if (recycler == null) {
            throw missingView(rootView, R.id.recycler);
        }
        View backgroundView = (View) ViewFinder.findChildView(R.id.backgroundView, rootView);
        if (backgroundView == null) {
            throw missingView(rootView, R.id.backgroundView);
        }
        View blurView = (View) ViewFinder.findChildView(R.id.blurView, rootView);
        if (blurView == null) {
            throw missingView(rootView, R.id.blurView);
        }
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(R.id.recyclerView, rootView);
        if (recyclerView == null) {
            throw missingView(rootView, R.id.recyclerView);
        }
        ProgressBar progress = (ProgressBar) ViewFinder.findChildView(R.id.progress, rootView);
        if (progress == null) {
            throw missingView(rootView, R.id.progress);
        }
        return new BackgroundViewBinding(rootView, recycler, backgroundView, blurView, recyclerView, progress);
    }

    /**
     * getResourceName gives the full "package:id/name" form, so the message ends in, for example,
     * id/blurView.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
