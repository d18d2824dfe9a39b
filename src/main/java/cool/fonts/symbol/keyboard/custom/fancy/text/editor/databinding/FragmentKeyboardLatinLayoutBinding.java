/*
 * Builds typed references to the views of the fragment_keyboard_latin_layout layout, whose root
 * must be a LinearLayoutCompat. Both inflate overloads end in bind, which finds four child views
 * by id, throws a NullPointerException naming the first absent id, and only then casts the root.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.AppToolbarCard;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_keyboard_latin_layout layout: its root and the views with ids that the code uses.
 */
public final class FragmentKeyboardLatinLayoutBinding implements LayoutBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * list and rvLatinLayout are both RecyclerViews found under separate ids, so they are two
     * distinct lists and bind requires both.
     */
    @NonNull
    public final RecyclerView list;

    /**
     * Found under the id latin_toolbar, so the id text differs from the field name; search the
     * layout for latin_toolbar, not latinToolbar.
     */
    @NonNull
    public final Toolbar latinToolbar;

    @NonNull
    public final AppToolbarCard appToolbar;

    @NonNull
    public final RecyclerView rvLatinLayout;

    /**
     * Stores references without checks; list and rvLatinLayout share a type, so swapping those two
     * arguments compiles but binds each field to the other list.
     */
    public FragmentKeyboardLatinLayoutBinding(@NonNull LinearLayoutCompat rootView, RecyclerView list, Toolbar latinToolbar, AppToolbarCard appToolbar, RecyclerView rvLatinLayout) {
        this.rootView = rootView;
        this.list = list;
        this.latinToolbar = latinToolbar;
        this.appToolbar = appToolbar;
        this.rvLatinLayout = rvLatinLayout;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKeyboardLatinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentKeyboardLatinLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater only uses parent for layout params; attaching
        // happens by hand below.
        View root = inflater.inflate(R.layout.fragment_keyboard_latin_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws a NullPointerException at addView.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentKeyboardLatinLayoutBinding bind(@NonNull View rootView) {
        RecyclerView list = (RecyclerView) ViewFinder.findChildView(R.id.list, rootView);
        if (list == null) {
            throw missingView(rootView, R.id.list);
        }
        Toolbar latinToolbar = (Toolbar) ViewFinder.findChildView(R.id.latin_toolbar, rootView);
        if (latinToolbar == null) {
            throw missingView(rootView, R.id.latin_toolbar);
        }
        AppToolbarCard appToolbar = (AppToolbarCard) ViewFinder.findChildView(R.id.appToolbar, rootView);
        if (appToolbar == null) {
            throw missingView(rootView, R.id.appToolbar);
        }
        RecyclerView rvLatinLayout = (RecyclerView) ViewFinder.findChildView(R.id.rvLatinLayout, rootView);
        if (rvLatinLayout == null) {
            throw missingView(rootView, R.id.rvLatinLayout);
        }
        // A plain LinearLayout root would pass every lookup and then throw ClassCastException
        // here, because the root must be a LinearLayoutCompat.
        return new FragmentKeyboardLatinLayoutBinding((LinearLayoutCompat) rootView, list, latinToolbar, appToolbar, rvLatinLayout);
    }

    /**
     * getResourceName turns the int id into package:id/name text, for example one ending in
     * id/latin_toolbar.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
