/*
 * Gives typed access to the hashtag keyboard layout under a LinearLayout root: three
 * AppCompatImageView icons, an AppCompatImageButton, two RecyclerViews and a ViewPager2. inflate
 * creates the layout and passes the root to bind, which must find all seven ids, in the order of
 * the constructor's parameters, before the binding is built. The binding keeps only references;
 * setting adapters on the lists and pager is left to its callers.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the hashtag_keyboard layout: its root and the views with ids that the code uses.
 */
public final class HashtagKeyboardBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imageView1;

    @NonNull
    public final AppCompatImageButton appCompatImageButton1;

    @NonNull
    public final RecyclerView recyclerView1;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * A second RecyclerView beside recyclerView1; the two are separate ids and separate fields.
     */
    @NonNull
    public final RecyclerView headers;

    @NonNull
    public final AppCompatImageView clearButton;

    @NonNull
    public final AppCompatImageView searchButton;

    /**
     * Takes the seven views in the same order bind finds them and stores them without checks.
     */
    public HashtagKeyboardBinding(@NonNull LinearLayout rootView, AppCompatImageView imageView1, AppCompatImageButton appCompatImageButton1, RecyclerView recyclerView1, ViewPager2 viewPager, RecyclerView headers, AppCompatImageView clearButton, AppCompatImageView searchButton) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.appCompatImageButton1 = appCompatImageButton1;
        this.recyclerView1 = recyclerView1;
        this.viewPager = viewPager;
        this.headers = headers;
        this.clearButton = clearButton;
        this.searchButton = searchButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HashtagKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent drops the root's XML layout params and leaves it detached for the caller
        // to add.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static HashtagKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView keeps the parent's layout params
        // while adding the root only once.
        View root = inflater.inflate(R.layout.hashtag_keyboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static HashtagKeyboardBinding bind(@NonNull View rootView) {
        // If this id holds a view of another class, the cast throws ClassCastException before the
        // null check.
        AppCompatImageView imageView1 = (AppCompatImageView) ViewFinder.findChildView(R.id.imageView1, rootView);
        if (imageView1 == null) {
            throw missingView(rootView, R.id.imageView1);
        }
        // Cast to AppCompatImageButton, unlike the icons around it; the layout must declare that
        // class or a subclass under this id.
        AppCompatImageButton appCompatImageButton1 = (AppCompatImageButton) ViewFinder.findChildView(R.id.appCompatImageButton1, rootView);
        if (appCompatImageButton1 == null) {
            throw missingView(rootView, R.id.appCompatImageButton1);
        }
        RecyclerView recyclerView1 = (RecyclerView) ViewFinder.findChildView(R.id.recyclerView1, rootView);
        if (recyclerView1 == null) {
            throw missingView(rootView, R.id.recyclerView1);
        }
        ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildView(R.id.viewPager, rootView);
        if (viewPager == null) {
            throw missingView(rootView, R.id.viewPager);
        }
        RecyclerView headers = (RecyclerView) ViewFinder.findChildView(R.id.headers, rootView);
        if (headers == null) {
            throw missingView(rootView, R.id.headers);
        }
        AppCompatImageView clearButton = (AppCompatImageView) ViewFinder.findChildView(R.id.clearButton, rootView);
        if (clearButton == null) {
            throw missingView(rootView, R.id.clearButton);
        }
        AppCompatImageView searchButton = (AppCompatImageView) ViewFinder.findChildView(R.id.searchButton, rootView);
        if (searchButton == null) {
            throw missingView(rootView, R.id.searchButton);
        }
        // The LinearLayout cast requires rootView to be the layout's own root, checked only after
        // all seven lookups pass.
        return new HashtagKeyboardBinding((LinearLayout) rootView, imageView1, appCompatImageButton1, recyclerView1, viewPager, headers, clearButton, searchButton);
    }

    /**
     * Returns the exception for bind to throw; a missing headers view yields a message with the
     * resource name ending in id/headers.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
