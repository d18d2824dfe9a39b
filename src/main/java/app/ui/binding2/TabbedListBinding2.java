/*
 * Pairs a ConstraintLayout root with a RecyclerView and a TabLayout, all final and assigned once;
 * getRoot returns the ConstraintLayout.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public final class TabbedListBinding2 implements binding.LayoutBinding {
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final TabLayout tabLayout;

    /**
     * The three parameter types are unrelated library classes, so only the order rootLayout,
     * recyclerView, tabLayout compiles.
     */
    public TabbedListBinding2(@NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
