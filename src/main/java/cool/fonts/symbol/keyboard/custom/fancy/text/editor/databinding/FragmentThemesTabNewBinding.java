/*
 * Binds a themes tab that holds a RecyclerView list, a TabLayout and a WebView under a
 * LinearLayout root. inflate builds the tree, and bind looks up themesList, tabLayout and content
 * in that order. bind then passes them, with the cast root, to the constructor. A missing id stops
 * binding with a NullPointerException naming the resource.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_themes_tab_new layout: its root and the views with ids that the code uses.
 */
public final class FragmentThemesTabNewBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView themesList;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * A WebView taken from the layout; the binding only stores it and sets nothing on it.
     */
    @NonNull
    public final WebView content;

    public FragmentThemesTabNewBinding(@NonNull LinearLayout rootView, RecyclerView themesList, TabLayout tabLayout, WebView content) {
        this.rootView = rootView;
        this.themesList = themesList;
        this.tabLayout = tabLayout;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentThemesTabNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching: the returned root is detached and has no container layout
        // params.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentThemesTabNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a non-null parent the inflater uses it to generate layout params for the root while
        // still leaving it unattached; attaching waits for the addView below.
        View root = inflater.inflate(R.layout.fragment_themes_tab_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentThemesTabNewBinding bind(@NonNull View rootView) {
        RecyclerView themesList = (RecyclerView) ViewFinder.findChildView(R.id.themesList, rootView);
        if (themesList == null) {
            throw missingView(rootView, R.id.themesList);
        }
        TabLayout tabLayout = (TabLayout) ViewFinder.findChildView(R.id.tabLayout, rootView);
        if (tabLayout == null) {
            throw missingView(rootView, R.id.tabLayout);
        }
        // Checked last of the three, so it is reached only when themesList and tabLayout were
        // found.
        WebView content = (WebView) ViewFinder.findChildView(R.id.content, rootView);
        if (content == null) {
            throw missingView(rootView, R.id.content);
        }
        return new FragmentThemesTabNewBinding((LinearLayout) rootView, themesList, tabLayout, content);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // Returned to the caller, which throws it; this keeps each missing-view branch a single
        // throw statement.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
