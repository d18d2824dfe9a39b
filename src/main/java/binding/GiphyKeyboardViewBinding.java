/*
 * Holds typed references to the views of the giphy_keyboard_view layout, whose root is a
 * LinearLayout. inflate inflates the layout and hands the root to bind. bind looks up all seven
 * views by id and fails on the first missing one with a NullPointerException naming its id;
 * otherwise it calls the constructor, which only stores the views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the giphy_keyboard_view layout: its root and the views with ids that the code uses.
 */
public final class GiphyKeyboardViewBinding implements LayoutBinding {
    /**
     * Reached only through getRoot. bind casts the root it is given to LinearLayout, so binding
     * any other root type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameLayoutGifSearch;

    @NonNull
    public final FrameLayout giphyErrorHint;

    @NonNull
    public final ProgressBar loaderGifSearch;

    @NonNull
    public final RecyclerView rvGifs;

    @NonNull
    public final RecyclerView categoryList;

    @NonNull
    public final FrameLayout gridContainer;

    @NonNull
    public final View loadingStatus;

    public GiphyKeyboardViewBinding(@NonNull LinearLayout rootView, FrameLayout frameLayoutGifSearch, FrameLayout giphyErrorHint, ProgressBar loaderGifSearch, RecyclerView rvGifs, RecyclerView categoryList, FrameLayout gridContainer, View loadingStatus) {
        this.rootView = rootView;
        this.frameLayoutGifSearch = frameLayoutGifSearch;
        this.giphyErrorHint = giphyErrorHint;
        this.loaderGifSearch = loaderGifSearch;
        this.rvGifs = rvGifs;
        this.categoryList = categoryList;
        this.gridContainer = gridContainer;
        this.loadingStatus = loadingStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiphyKeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root's layout_ attributes are not turned into layout params;
        // whoever adds the view has to supply them.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static GiphyKeyboardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Here the parent only serves to build the root's layout params. The root is added to it
        // afterwards and only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.giphy_keyboard_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static GiphyKeyboardViewBinding bind(@NonNull View rootView) {
        // The checks run in field order and the first null throws, so for a layout missing both
        // rvGifs and gridContainer the message names rvGifs.
        FrameLayout frameLayoutGifSearch = (FrameLayout) ViewFinder.findChildView(R.id.frameLayoutGifSearch, rootView);
        if (frameLayoutGifSearch == null) {
            throw missingView(rootView, R.id.frameLayoutGifSearch);
        }
        FrameLayout giphyErrorHint = (FrameLayout) ViewFinder.findChildView(R.id.giphyErrorHint, rootView);
        if (giphyErrorHint == null) {
            throw missingView(rootView, R.id.giphyErrorHint);
        }
        ProgressBar loaderGifSearch = (ProgressBar) ViewFinder.findChildView(R.id.loaderGifSearch, rootView);
        if (loaderGifSearch == null) {
            throw missingView(rootView, R.id.loaderGifSearch);
        }
        RecyclerView rvGifs = (RecyclerView) ViewFinder.findChildView(R.id.rvGifs, rootView);
        if (rvGifs == null) {
            throw missingView(rootView, R.id.rvGifs);
        }
        RecyclerView categoryList = (RecyclerView) ViewFinder.findChildView(R.id.categoryList, rootView);
        if (categoryList == null) {
            throw missingView(rootView, R.id.categoryList);
        }
        FrameLayout gridContainer = (FrameLayout) ViewFinder.findChildView(R.id.gridContainer, rootView);
        if (gridContainer == null) {
            throw missingView(rootView, R.id.gridContainer);
        }
        // This view is typed as plain View, so a view of any class with this id passes the cast.
        View loadingStatus = (View) ViewFinder.findChildView(R.id.loadingStatus, rootView);
        if (loadingStatus == null) {
            throw missingView(rootView, R.id.loadingStatus);
        }
        return new GiphyKeyboardViewBinding((LinearLayout) rootView, frameLayoutGifSearch, giphyErrorHint, loaderGifSearch, rvGifs, categoryList, gridContainer, loadingStatus);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // The id is turned into its full resource name, ending for example in :id/loadingStatus,
        // for the message. An id unknown to these resources makes getResourceName throw instead.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
