/*
 * Holds typed references to the root LinearLayout of fragment_filter and four views inside it,
 * each looked up once by id. inflate inflates without attaching, adds the root to the parent
 * itself when asked, then calls bind. bind finds each view with ViewFinder in a fixed order and
 * throws on the first one absent, so a binding made by bind holds no null view. The root is cast
 * to LinearLayout, so a layout with another root type fails with a ClassCastException.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_filter layout: its root and the views with ids that the code uses.
 */
public final class FragmentFilterBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvShowResults;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final View back;

    /**
     * The constructor checks nothing; only bind makes sure that every view exists.
     */
    public FragmentFilterBinding(@NonNull LinearLayout rootView, TextView title, TextView tvShowResults, RecyclerView list, View back) {
        this.rootView = rootView;
        this.title = title;
        this.tvShowResults = tvShowResults;
        this.list = list;
        this.back = back;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Passing true would make inflate return the parent
        // instead of the layout's root, and bind would then search and cast the wrong view. The
        // root is added with addView below instead.
        View root = inflater.inflate(R.layout.fragment_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentFilterBinding bind(@NonNull View rootView) {
        // Checks run in field order, so if several ids are missing, the exception names title.
        TextView title = (TextView) ViewFinder.findChildView(R.id.title, rootView);
        if (title == null) {
            throw missingView(rootView, R.id.title);
        }
        TextView tvShowResults = (TextView) ViewFinder.findChildView(R.id.tvShowResults, rootView);
        if (tvShowResults == null) {
            throw missingView(rootView, R.id.tvShowResults);
        }
        RecyclerView list = (RecyclerView) ViewFinder.findChildView(R.id.list, rootView);
        if (list == null) {
            throw missingView(rootView, R.id.list);
        }
        View back = (View) ViewFinder.findChildView(R.id.back, rootView);
        if (back == null) {
            throw missingView(rootView, R.id.back);
        }
        return new FragmentFilterBinding((LinearLayout) rootView, title, tvShowResults, list, back);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // getResourceName yields the full name of the form package:id/title, which makes the
        // message point at the exact id.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
