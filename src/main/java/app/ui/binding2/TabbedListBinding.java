/*
 * Groups a constraint-layout root, a RecyclerView and a TabLayout as final fields so callers reach
 * them directly. getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public final class TabbedListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TabLayout tabLayout;

    /**
     * The list is passed before the tabs. The types differ, so swapping them fails to compile.
     */
    public TabbedListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout) {
        this.rootLayout = rootView;
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
